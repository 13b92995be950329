/*
 * Reloads the sections for the fragment's stored courseId each time the swipe-to-refresh gesture
 * fires.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CourseListFragment fragment;

    RefreshListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadSections(fragment.courseId);
    }
}
