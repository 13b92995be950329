/*
 * Base fragment for a pull-to-refresh list with load-more paging, where every load goes through a
 * single refresh mode. onCreateView shows a loading layout when no data is cached, and
 * onActivityCreated starts the first load through setMode. The subclass's loadData is expected to
 * call setList when results arrive. populateList builds the list views and listeners once per
 * created view, applies the result according to the current mode, then resets the mode to
 * INVALID_MODE. The adapter is written to the saved state so a recreated fragment can show its
 * data again without reloading.
 */
package com.sydedor.commonschool.testpackage;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.fragments.EndlessScrollListener;
import com.sydedor.commonschool.model.ModelGenericList;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import java.io.Serializable;
import java.util.List;

public abstract class AbsRefreshListFragment<A extends BaseListAdapter> extends CommonFragment {

    /**
     * Set in onAttach and returned by getContext, so any call made before the fragment is attached
     * gets null; it is used to inflate layouts and to build the touch listener.
     */
    private Context context;

    private LinearLayoutManager layoutManager;
    private EndlessScrollListener loadMoreListener;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private RecyclerView.OnScrollListener scrollListener;
    private RecyclerView.OnItemTouchListener itemTouchListener;

    // strong reference, the touch listener only keeps a weak one
    private ItemClickCallback itemClickListener;

    private ViewGroup rootContainer;
    private ViewGroup childContainer;
    private RecyclerView recyclerView;
    /**
     * Package-visible so PullRefreshListener and LoadingStateListener can change the refresh state
     * directly; it stays null until populateList has run for the current view.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * INVALID_MODE means no load is running. setMode accepts a new mode only from that state or
     * when the mode is unchanged, and populateList and updateView set it back afterwards.
     */
    private RefreshMode refreshMode;

    /**
     * Package-visible and restored from the instance state in onCreate; it is created lazily
     * through createAdapter inside populateList when nothing was restored.
     */
    A adapter;

    private List<Object> items;

    private List<AsyncTask> asyncTasks;
    private List<Handler> handlers;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Kept in a field because getContext is overridden to return it, and the subclass
        // factories and the list setup read it from there.
        context = activity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the adapter comes back under the key onSaveInstanceState writes. If no
        // adapter existed when state was saved, the lookup yields null and populateList creates one.
        if(null != savedInstanceState) {
            adapter = (A) savedInstanceState.getSerializable("PARAM_SAVED_ADAPTER");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Clears any mode left over from an earlier view, so the setMode call made in
        // onActivityCreated is not rejected as a conflicting load.
        resetMode();

        // Views and listeners of a previous view are dropped so populateList wires the new one.
        recyclerView = null;
        swipeRefreshLayout = null;
        layoutManager = null;
        scrollListener = null;
        itemTouchListener = null;
        loadMoreListener = null;
        refreshListener = null;

        // The root holds a child container whose single content view showLayout swaps between the
        // loading, failure and list layouts.
        rootContainer = (ViewGroup)inflater.inflate(R.layout.fragment_testpackage_abs_container, container, false);
        childContainer = (ViewGroup) rootContainer.findViewById(R.id.child_view_container);

        // if we have cached data, not call to show loading
        if(false == hasData()) {
            showLayout(R.layout.fragment_testpackage_loading);
        }

        return rootContainer;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without cached data a normal first load starts. With data, for example a restored
        // adapter, the cached list is shown and loadData is not called.
        if(false == hasData()) {
            setMode(RefreshMode.FIRST_TIME);
        } else {
            // Set directly instead of through setMode so loadData is skipped. populateList then
            // receives the adapter's own data object and does not append it a second time.
            refreshMode = RefreshMode.FIRST_TIME;
            setList(adapter.getData());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // note: remove all possible reference in this Activity

        // remove listener flag
        if(null != recyclerView && null != itemTouchListener) {
            recyclerView.removeOnItemTouchListener(itemTouchListener);

            itemTouchListener = null; // remove null listener reference!!!
        }

        // stop all async tasks
        if(null != asyncTasks && 0 != asyncTasks.size()) {
            for(final AsyncTask task : asyncTasks) {
                if(null != task && false == task.isCancelled()) {
                    task.cancel(true); // set interrupt flag

                    asyncTasks.remove(task);
                }
            }
        }

        // remove pending handler callbacks
        if(null != handlers && 0 != handlers.size()) {
            for(final Handler handler : handlers) {
                if(null != handler) {
                    handler.removeCallbacksAndMessages(null);

                    handlers.remove(handler);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // onCreate reads this back under the same key; a null adapter is stored as null.
        outState.putSerializable("PARAM_SAVED_ADAPTER", adapter);
    }

    /**
     * True only when an adapter exists and its hasData returns true.
     */
    protected boolean hasData() {
        return (null != adapter && (null == adapter || adapter.hasData()));
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 开发接口: 数据获取成功后调用它将结果显示在UI上
     * */
    protected <D extends Cloneable & Serializable> void setList(final ModelGenericList<D> data) {
        // A mode other than INVALID_MODE must be set when this runs, or the mode switch in
        // populateList throws.
        populateList(data);
    }

    /**
     * 开发接口: (网络访问错误后考虑调用该方法)手工修正UI刷新状态, 但一般不需要用, 默认是你访问成功后调用setList()自动修正.
     * */
    protected void updateView() {
        // Used when a load fails. A first load shows the failure layout, a pull refresh stops its
        // spinner, and a load-more enables pull refresh again and shows the no-more footer.
        // INVALID_MODE throws, so call this at most once per load.
        switch(refreshMode) {
            case FIRST_TIME:
                showLayout(R.layout.fragment_testpackage_failure);
                break;
            case DRAG_DOWN_REFRESH:
                swipeRefreshLayout.setRefreshing(false);
                break;
            case PUSH_UP_LOAD_MORE:
                swipeRefreshLayout.setEnabled(true);
                adapter.showNoMoreFooter();
                break;
            default:
                throw new IllegalArgumentException("AbsFragmentRvRefresh: bad mode = " + refreshMode);
        }

        // Back to INVALID_MODE so the next setMode call is accepted.
        resetMode();
    }

    protected A getAdapter() {
        return adapter;
    }

    private void showLayout(final int layoutResId) {

        final View contentView = View.inflate(context, layoutResId, null);
        if(null == contentView) {
            throw new IllegalArgumentException("AbsFragmentRvRefresh: bad layout id!");
        }

        // Only one content view is shown at a time, so the loading layout is replaced by the
        // failure or list layout.
        childContainer.removeAllViews();

        childContainer.addView(contentView);
    }

    void setMode(final RefreshMode mode) {
        // Needs refreshMode to be set by onCreateView first. For example, a pull refresh
        // (DRAG_DOWN_REFRESH) requested during PUSH_UP_LOAD_MORE throws, while asking for the
        // running mode again is allowed and loads again.
        if(false == RefreshMode.INVALID_MODE.equals(refreshMode) && false == refreshMode.equals(mode)) {
            throw new IllegalArgumentException("AbsFragmentRvRefresh: bad logic!!! current = " + refreshMode + ", want = " + mode);
        }

        refreshMode = mode;

        // The mode is stored before loadData runs, so a setList called synchronously from the
        // subclass already sees it.
        loadData(mode, items);
    }

    private void resetMode() {
        refreshMode = RefreshMode.INVALID_MODE;
    }

    /**
     * These helpers are called by the listener classes and need populateList to have set
     * swipeRefreshLayout.
     */
    final boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    final void enableRefresh() {
        swipeRefreshLayout.setEnabled(true);
    }

    final void startLoadMore() {

        // The loading footer makes isLoadingMore return true, which LoadMoreScrollListener and
        // PullRefreshListener check to block a second load.
        adapter.showLoadingFooter();

        // note: 加载期间不允许下拉刷新
        swipeRefreshLayout.setEnabled(false);
    }

    private <D extends Cloneable & Serializable> void populateList(final ModelGenericList<D> data) {

        if(null == data) {
            throw new IllegalArgumentException("AbsFragmentRvRefresh: null data, play with me?");
        }

        // onCreateView clears recyclerView, so this setup runs once for each created view; later
        // results only pass through the mode switch below.
        if(null == recyclerView) {

            // show content
            showLayout(R.layout.fragment_testpackage_lesson_list_success);

            // Subclasses may return an extra view to add under the root; null adds nothing.
            View versionLayout = getAppVersion();
            if(null != versionLayout) {
                rootContainer.addView(versionLayout);
            }

            // recyclerview
            recyclerView = (RecyclerView) rootContainer.findViewById(R.id.recyclerview);
            if (null == recyclerView) {
                throw new IllegalArgumentException("AbsFragmentRvRefresh: bad rv layout!");
            }

            // 性能优化: RecyclerView 自身尺寸固定
            recyclerView.setHasFixedSize(true);

            // layout manager
            if(null == layoutManager) {
                // It must exist before LoadMoreScrollListener is built below, because that
                // listener receives the same layout manager.
                layoutManager = createLayoutManager();
                if (null == layoutManager) {
                    throw new IllegalArgumentException("AbsFragmentRvRefresh: bad layoutmanager!");
                }

                recyclerView.setLayoutManager(layoutManager);
            }

            // scroll listener
            if(null == scrollListener) {
                scrollListener = createScrollListener();
                if (null != scrollListener) {
                    recyclerView.addOnScrollListener(scrollListener);
                }
            }

            // item event listener
            if(null == itemTouchListener) {
                // The callback is kept in a field because RecyclerItemClickListener holds it only
                // weakly.
                itemClickListener = createItemClickListener();
                if (null == itemClickListener) {
                    throw new IllegalArgumentException("AbsFragmentRvRefresh: bad listener!");
                }
                if (itemClickListener instanceof Fragment || itemClickListener instanceof AppCompatActivity) {
                    throw new IllegalArgumentException("AbsFragmentRvRefresh: never use fragment nor activity for listener! use a \"private final static class\"");
                }

                Logger.error("AAAAAA", "creating RecyclerItemClickListener instance");
                itemTouchListener = new RecyclerItemClickListener(context, itemClickListener);
                recyclerView.addOnItemTouchListener(itemTouchListener);
            }

            // loadmore event listener
            if(null == loadMoreListener) {
                // Added after any subclass scroll listener; it calls back into this fragment to
                // start a PUSH_UP_LOAD_MORE load.
                loadMoreListener = new LoadMoreScrollListener(this, layoutManager);
                recyclerView.addOnScrollListener(loadMoreListener);
            }

            // adapter
            if(null == adapter) {
                // An adapter restored in onCreate is kept; a new one is created only when none
                // exists.
                adapter = createAdapter();
                if (null == adapter) {
                    throw new IllegalArgumentException("AbsFragmentRvRefresh: bad adapter!");
                }
            }
            recyclerView.setAdapter(adapter);

            // swipe refresh
            if(null == swipeRefreshLayout) {
                swipeRefreshLayout = (SwipeRefreshLayout) rootContainer.findViewById(R.id.swiperefreshlayout);
                if (null == swipeRefreshLayout) {
                    throw new IllegalArgumentException("AbsFragmentRvRefresh: bad swiperefreshlayout!");
                }

                swipeRefreshLayout.setRefreshing(false);

                // Colors used when rendering the animation,
                // in this method you can set the color of the progress bar
                swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                        android.R.color.holo_green_light,
                        android.R.color.holo_orange_light,
                        android.R.color.holo_red_light);

                // Assign a listener to receive callbacks when a swipe event is complete.
                // This listener is notified whenever the user completes a swipe,
                // or when the refresh or progress animations are finished.
                if(null == refreshListener) {
                    // A completed pull gesture goes to PullRefreshListener, which calls
                    // setMode(DRAG_DOWN_REFRESH).
                    refreshListener = new PullRefreshListener(this);
                    swipeRefreshLayout.setOnRefreshListener(refreshListener);
                }
            }

            // The cast requires any parent fragment to be a BaseLayoutFragment. Its app bar then
            // switches pull refresh on and off through LoadingStateListener. With no parent this
            // step is skipped.
            BaseLayoutFragment parentFragment = (BaseLayoutFragment)getParentFragment();
            if(null != parentFragment) {
                parentFragment.addListener(new LoadingStateListener(this));
            }
        }

        // refresh empty ui
        switch(refreshMode) {
            case FIRST_TIME:
                // An empty first result shows the failure layout. The identity check skips the
                // append when the data is the adapter's own list, as when onActivityCreated
                // replays cached data.
                if (0 != data.getSize()) {
                    if (data != adapter.getData()) {
                        adapter.appendData(data);
                    }
                } else {
                    showLayout(R.layout.fragment_testpackage_failure);
                }
                break;
            case DRAG_DOWN_REFRESH:
                // A pull refresh replaces all items. An empty result keeps the old items and only
                // stops the spinner.
                swipeRefreshLayout.setRefreshing(false);

                {
                    if(0 != data.getSize()) {
                        adapter.setData(data);
                    }
                }
                break;
            case PUSH_UP_LOAD_MORE:
                // startLoadMore disabled pull refresh, so it is enabled again whatever the result.
                swipeRefreshLayout.setEnabled(true);

                {
                    if (0 != data.getSize()) { // note: size 0 means no more!
                        adapter.appendData(data);
                        adapter.hideFooter();
                    } else {
                        adapter.showNoMoreFooter();
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("AbsFragmentRvRefresh: bad mode = " + refreshMode);
        }

        // Returning to INVALID_MODE lets the next setMode through. An exception thrown above skips
        // this line and leaves the mode set.
        resetMode();
    }

    /**
     * Optional extra view added to the root by populateList; return null for none.
     */
    protected abstract View getAppVersion();

    // call setList(ModelGenericList<D> data) inside pls
    protected abstract void loadData(final RefreshMode mode, final List<Object> items);

    /**
     * Must not return null; populateList throws if it does, and the same holds for createAdapter
     * and createItemClickListener.
     */
    protected abstract LinearLayoutManager createLayoutManager();

    protected abstract A createAdapter();

    /**
     * May return null, in which case no extra scroll listener is added.
     */
    protected abstract RecyclerView.OnScrollListener createScrollListener();

    protected abstract ItemClickCallback createItemClickListener();
}
