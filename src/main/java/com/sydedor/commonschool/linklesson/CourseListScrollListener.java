/*
 * Requests the next page of courses when EndlessScrollListener calls onLoadMore.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.LinearLayoutManager;

import com.sydedor.commonschool.fragments.EndlessScrollListener;

class CourseListScrollListener extends EndlessScrollListener {

    final LessonMainFragment fragment;

    CourseListScrollListener(LessonMainFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.lessonAdapter.setLoadMoreEnabled(true);
        fragment.lessonAdapter.setLoadMoreEnabled2(true);

        // The loading flag keeps repeated scroll events from starting overlapping requests;
        // CourseListResponseHandler clears it. The last loaded course's id is the cursor, so
        // courses must be non-empty here.
        if (!fragment.loading) {
            fragment.loading = true;
            final int lastId = fragment.courses.get(fragment.courses.size() - 1).getId();
            fragment.loadCourseList(1, lastId,
                                       0, null);
        }
    }
}
