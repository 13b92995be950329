package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.LinearLayoutManager;

import com.sydedor.commonschool.fragments.EndlessScrollListener;

/**
 * At the end of the hot-news list, shows the loading footer and asks for the page after the last
 * article, one request at a time.
 */
class HotNewsScrollListener extends EndlessScrollListener {
    final HotNewsListActivity activity;

    HotNewsScrollListener(HotNewsListActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (!activity.loading && !activity.news.isEmpty()) {
            activity.adapter.setFooter(true);
            activity.adapter.setLoadMoreEnabled(true);
            activity.adapter.notifyDataSetChanged();
            activity.loadNews(activity.news.get(activity.news.size() - 1).getId());
        }
    }
}
