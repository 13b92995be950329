package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.LinearLayoutManager;

import com.sydedor.commonschool.fragments.EndlessScrollListener;

/**
 * At the end of "my courses", shows the loading footer and asks for the courses after the last
 * one shown, one request at a time.
 */
class MyCourseScrollListener extends EndlessScrollListener {
    final MyCourseFragment fragment;

    MyCourseScrollListener(MyCourseFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.loading && fragment.adapter.getBaseItemCount() > 0) {
            fragment.adapter.setLoadMore(true);
            fragment.adapter.setLoadMoreEnabled(true);
            fragment.adapter.notifyDataSetChanged();
            fragment.loadCourses(fragment.adapter.getLastListId());
        }
    }
}
