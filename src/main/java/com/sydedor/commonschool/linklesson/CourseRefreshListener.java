/*
 * Reloads LessonMainFragment's course list on pull-to-refresh with 0, 0, 0 and null, not the
 * fragment's selectedGradeId and selectedSubjectIds.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v4.widget.SwipeRefreshLayout;

class CourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final LessonMainFragment fragment;

    CourseRefreshListener(final LessonMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadCourseList(0, 0, 0,
                                   null);
    }
}
