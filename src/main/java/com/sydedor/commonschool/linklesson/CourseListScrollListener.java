package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.LinearLayoutManager;

import com.sydedor.commonschool.fragments.EndlessScrollListener;
import com.sydedor.commonschool.model.CourseList.CourseData;

class CourseListScrollListener extends EndlessScrollListener {

    final LessonFragment fragment;

    CourseListScrollListener(LessonFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.adapter.setLoading(true);
        fragment.adapter.setFooterEnabled(true);

        // isLoading blocks overlapping page requests until the response handler clears it.
        if (!fragment.isLoading) {
            fragment.isLoading = true;
            // courseList must not be empty here; the last item's id is sent as the paging cursor.
            final int lastId = ((CourseData) fragment.courseList.get(fragment.courseList.size() - 1)).getId();
            LessonFragment.loadCourses(fragment, 1, lastId,
                                       0, null);
        }
    }
}
