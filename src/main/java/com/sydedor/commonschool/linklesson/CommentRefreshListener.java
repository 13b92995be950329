package com.sydedor.commonschool.linklesson;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pull-to-refresh of PlayCourseActivity: reloads the comments from the start. */
class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PlayCourseActivity activity;

    CommentRefreshListener(PlayCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadComments(0, "0");
    }
}
