/*
 * Shows a paged list of collected items for one subject and group, taken from saved state or the
 * launch intent. loadCollectList posts requests with one reused CollectItemHandler, whose results
 * return through switchLayout2. INITIAL builds the list, LOAD_MORE_OK and a FAIL that still has
 * items redraw it, and a FAIL with no items shows the failure view. The adapter, click, scroll and
 * refresh listeners share one CollectItemManager object, so appended pages reach all of them. The
 * loadingMore flag blocks overlapping load-more requests.
 */
package com.sydedor.commonschool.collect;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.CollectItemManager;
import com.sydedor.ilg.R;

public class CollectionItemListActivity extends BaseActivity {
    /**
     * Package-visible so LoadMoreListener can drive its footer; null until the first INITIAL
     * result.
     */
    CollectItemAdapter adapter;
    /**
     * True while a load-more request is pending; set by LoadMoreListener and cleared by
     * refreshList.
     */
    boolean loadingMore = false;

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CollectItemClickListener itemListener;
    private SwipeRefreshLayout swipeRefresh;
    private String title;
    private String subjectId;
    private String groupId;
    /**
     * Created on the first request and reused, so the manager it stores carries over between
     * requests.
     */
    private CollectItemHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mycollectlist);

        boolean valid = false;
        // Saved state takes priority over the intent, so a recreated screen keeps its original
        // parameters.
        if (null != savedInstanceState) {
            valid = true;
            title = savedInstanceState.getString("PARAM_TITLE");
            subjectId = savedInstanceState.getString("PARAM_SUBJECT_ID");
            groupId = savedInstanceState.getString("PARAM_GROUP_ID");
        } else if (null != getIntent()) {
            valid = true;
            title = getIntent().getStringExtra("PARAM_TITLE");
            subjectId = getIntent().getStringExtra("PARAM_SUBJECT_ID");
            groupId = getIntent().getStringExtra("PARAM_GROUP_ID");
        }
        // If any of the three values is missing, creation fails with IllegalArgumentException
        // before any request is sent with null ids.
        if (null == title || null == subjectId || null == groupId) {
            valid = false;
        }
        if (!valid) {
            throw new IllegalArgumentException("CollectionItemListActivity: you may misuse this class!");
        }

        initToolbar();

        // The first request asks from timestamp 0 and passes no manager.
        loadCollectList(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read in onCreate, so recreation restores the same list.
        outState.putString("PARAM_TITLE", title);
        outState.putString("PARAM_SUBJECT_ID", subjectId);
        outState.putString("PARAM_GROUP_ID", groupId);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Opaque white in ARGB.
        toolbar.setTitleTextColor(0xFFFFFFFF);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.back_icon);

        toolbar.setNavigationOnClickListener(new BackButtonListener(this));
    }

    /**
     * 获得收藏列表
     *
     * @param isReset true: 重新获得, false: 加载更多
     */
    void loadCollectList(boolean isReset, CollectItemManager... manager) {
        if (com.sydedor.commonschool.util.NetworkUtils.isConnected(this)) {
            // get rpc call
            z params = new z();
            // A reset sends 0 as the timestamp. Loading more sends the given manager's last
            // timestamp, so a manager must be supplied in that case or IllegalArgumentException is
            // thrown.
            if (true == isReset) {
                params.a("timestamp", String.valueOf(0));
            } else {
                if (null == manager || 0 == manager.length) {
                    throw new IllegalArgumentException("CollectionItemListActivity: getCollectList() bad arguments!");
                }
                params.a("timestamp", manager[0].getLastTimestamp());
            }
            params.a("subject_id", subjectId);
            params.a("group_id", groupId);
            if (null == handler) {
                handler = new CollectItemHandler(this);
            }
            postRequest(this, ApiConfig.udoBaseUrl, "Collection/CollectionItemList", params, handler);
        } else {
            // When offline, the method shows a toast and stops the spinner, and no request is
            // made.
            Toast.makeText(this, this.getString(R.string.net_error), Toast.LENGTH_LONG).show();
            if (null != swipeRefresh) {
                swipeRefresh.setRefreshing(false);
            }
            // Redrawing with the manager also clears loadingMore, so a later scroll can retry;
            // with no manager only the toast appears.
            if (null != manager && 0 != manager.length) {
                refreshList(manager[0]);
            }
        }
    }

    /**
     * Called by CollectItemHandler. The manager may be absent only for FAIL; INITIAL and
     * LOAD_MORE_OK need exactly one.
     */
    void switchLayout2(LoadState loadStatus, CollectItemManager... manager) {
        switch (loadStatus) {
            case FAIL: {
                // 切换到加载失败页面
                if (manager != null && manager.length != 0 && manager[0] != null &&
                        manager[0].getSize() != 0) {
                    // 仍旧显示列表内容，只通知刷新失败
                    refreshList(manager[0]);
                } else {
                    // With no list content, the failure view replaces the success view.
                    View success = findViewById(R.id.viewstub_onsuccess);
                    View failure = findViewById(R.id.viewstub_onfail);
                    failure.setVisibility(View.VISIBLE);
                    success.setVisibility(View.GONE);
                }
                break;
            }
            case INITIAL: {
                if (1 != manager.length) {
                    throw new IllegalArgumentException("CollectionItemListActivity: switchLayout() bad usage");
                }
                // 切换到加载成功页面
                View success = findViewById(R.id.viewstub_onsuccess);
                View failure = findViewById(R.id.viewstub_onfail);
                success.setVisibility(View.VISIBLE);
                failure.setVisibility(View.GONE);
                // init list
                initList(manager[0]);
                break;
            }
            case LOAD_MORE_OK: {
                if (1 != manager.length) {
                    throw new IllegalArgumentException("CollectionItemListActivity: switchLayout() bad usage");
                }
                // 切换到加载成功页面
                refreshList(manager[0]);
                break;
            }
            default:
                throw new IllegalArgumentException("CollectionItemListActivity: switchLayout() bad argument!");
        }
    }

    /**
     * Runs on every INITIAL result, so a refresh that empties the list builds a new adapter and
     * listeners around the new manager.
     */
    private void initList(CollectItemManager manager) {
        // The listener holds the manager, so the question count it sends includes later pages.
        itemListener = new ItemDetailsListener(this, subjectId, groupId, manager);
        adapter = new CollectItemAdapter(manager, itemListener);
        layoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.collectlist_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The scroll listener asks for the next page using this manager's last timestamp.
        recyclerView.addOnScrollListener(new LoadMoreListener(this, layoutManager, manager));
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.collectlist_swipe_container);
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this, manager));
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * Swaps in the manager, clears the load-more flag and footer, then redraws all rows. initList
     * must have run first so that the adapter exists.
     */
    private void refreshList(CollectItemManager manager) {
        adapter.setManager(manager);
        loadingMore = false;
        adapter.setLoadMoreEnabled(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until initList has created swipeRefresh.
     */
    final void stopRefreshing() {
        if (null != swipeRefresh) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
