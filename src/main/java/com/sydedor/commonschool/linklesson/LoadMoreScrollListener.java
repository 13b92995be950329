/*
 * Connects EndlessScrollListener callbacks to CommentFragment. Reaching the end of the list shows
 * the adapter's load-more footer and requests the next page. Scroll hide and show events hide and
 * show the comment FAB.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.LinearLayoutManager;

import com.sydedor.commonschool.fragments.EndlessScrollListener;

class LoadMoreScrollListener extends EndlessScrollListener {

    final CommentFragment fragment;

    LoadMoreScrollListener(CommentFragment f, LinearLayoutManager manager) {
        super(manager);
        this.fragment = f;
    }

    @Override
    public void onLoadMore() {
        // The footer is turned on every time, even when a request is already pending;
        // notifyDataSetChanged redraws the list with it.
        fragment.adapter.setLoadMoreEnabled(true);
        fragment.adapter.setLoadMore(true);
        fragment.adapter.notifyDataSetChanged();
        if (!fragment.loading) {
            fragment.loading = true;
            // Mode 1 with the last comment's id as the cursor; for example, if the last loaded id
            // is "57", the request asks for comments after 57. This needs at least one loaded
            // comment.
            fragment.loadComments(1, fragment.comments.get(fragment.comments.size() - 1).getId());
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        fragment.fab.hide();
    }

    @Override
    public void onShow() {
        super.onShow();
        fragment.fab.show();
    }
}
