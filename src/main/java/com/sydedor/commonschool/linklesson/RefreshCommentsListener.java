/*
 * Pull-to-refresh reloads the comment list from the start by calling loadComments in mode 0 with
 * an empty comment id.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshCommentsListener implements SwipeRefreshLayout.OnRefreshListener {

    final CommentFragment fragment;

    RefreshCommentsListener(CommentFragment f) {
        this.fragment = f;
    }

    @Override
    public void onRefresh() {
        fragment.loadComments(0, "");
    }
}
