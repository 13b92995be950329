package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.LinearLayoutManager;

import com.sydedor.commonschool.fragments.EndlessScrollListener;

/**
 * Pages PlayCourseActivity's comments from the last one shown, and hides the comment button while
 * the list scrolls down.
 */
class CommentScrollListener extends EndlessScrollListener {
    final PlayCourseActivity activity;

    CommentScrollListener(PlayCourseActivity activity, LinearLayoutManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (!activity.loading && !activity.comments.isEmpty()) {
            activity.adapter.setLoadMoreEnabled(true);
            activity.adapter.setLoadMore(true);
            activity.adapter.notifyDataSetChanged();
            activity.loading = true;
            activity.loadComments(1, activity.comments.get(activity.comments.size() - 1).getId());
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        activity.commentButton.hide();
    }

    @Override
    public void onShow() {
        super.onShow();
        activity.commentButton.show();
    }
}
