package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.LinearLayoutManager;

/**
 * Pages the bought-course list: at its end, shows the loading footer and asks for the courses
 * after the last one shown, one request at a time. A keyword search is one page, so it is not
 * paged.
 */
class EndlessScrollListener extends com.sydedor.commonschool.fragments.EndlessScrollListener {
    final AlreadyBoughtCourseListActivity activity;

    EndlessScrollListener(AlreadyBoughtCourseListActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.loading || activity.adapter.getBaseItemCount() == 0
                || activity.searchText.getText().toString().trim().length() > 0) {
            return;
        }
        activity.loading = true;
        activity.adapter.setLoadMore(true);
        activity.adapter.setLoadMoreEnabled(true);
        activity.adapter.notifyDataSetChanged();
        activity.requestCourses("0", activity.adapter.getLastListId(), "more", "/account/getBought");
    }
}
