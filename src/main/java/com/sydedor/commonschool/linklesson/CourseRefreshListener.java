package com.sydedor.commonschool.linklesson;

import android.support.v4.widget.SwipeRefreshLayout;

class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final LessonFragment fragment;

    CourseRefreshListener(final LessonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // pageType 0 with cursor 0 and no filters makes the response handler replace the list.
        LessonFragment.loadCourses(fragment, 0, 0, 0,
                                   null);
    }
}
