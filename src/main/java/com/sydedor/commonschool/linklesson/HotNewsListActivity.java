package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.HotNewsModel;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All hot news, newest first, ten at a time: pull to refresh, scroll to the end for the next page
 * (school/getNews with the last shown id as previousId), tap an article to read it.
 */
public class HotNewsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    static final String TAG = HotNewsListActivity.class.getSimpleName();
    static final String PAGE_SIZE = "10";

    SwipeRefreshLayout refreshLayout;
    TextView noDataView;
    HotNewsListAdapter adapter;
    final List<HotNewsModel.HotNews> news = new ArrayList<>();
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_news_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("UDO热点");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_icon);

        noDataView = (TextView) findViewById(R.id.hot_news_nodata);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.hot_news_swiper);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.hot_news_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HotNewsListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new HotNewsScrollListener(this, layoutManager));

        loadNews("0");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        loadNews("0");
    }

    /**
     * previousId "0" loads the newest page and replaces the list; another id loads the page after
     * that article.
     */
    void loadNews(String previousId) {
        if (NetworkUtils.isConnected(this)) {
            loading = true;
            z params = new z();
            params.a("actionId", "1");
            params.a("previousId", previousId);
            params.b("pageSize", PAGE_SIZE);
            postRequest(this, ApiConfig.universalEntranceUrl, "school/getNews", params,
                    new HotNewsListResponseHandler(this, previousId));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
            refreshLayout.setRefreshing(false);
            loading = false;
        }
    }

    void openNews(int position) {
        HotNewsModel.HotNews article = news.get(position);
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("ACTIVITY_TITLE", "UDO热点");
        intent.putExtra("ACTIVITY_URL", article.getUrl());
        intent.putExtra("NEWS_ID", article.getId());
        startActivity(intent);
    }
}
