package com.sydedor.commonschool.linklesson;

import android.view.View;

import com.sydedor.commonschool.model.CourseComment;

import org.apache.http.Header;

import com.google.gson.Gson;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

/**
 * Handles the comment-list response for CommentFragment. loadMode 0 replaces owner.comments
 * and 1 appends to it. Any other value leaves the list as it was.
 */
class CommentRequestCallback extends JsonResponseHandler {
    final CommentFragment owner;
    final int loadMode;

    CommentRequestCallback(CommentFragment owner, int loadMode) {
        this.owner = owner;
        this.loadMode = loadMode;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String rawJsonResponse, String message) {
        CourseComment entity = new Gson().fromJson(rawJsonResponse, CourseComment.class);
        Logger.error(CommentFragment.TAG3, "getCommentRequest->onSuccess->" + rawJsonResponse);
        // 0 replaces the list (refresh), 1 appends to it (load more)
        if (0 == loadMode) {
            // This empties the old list object before the field is pointed at the parsed data, so
            // anything still holding the old list sees it empty.
            owner.comments.clear();
            owner.refreshLayout.setRefreshing(false);
            if (entity.getData() != null) {
                owner.comments = entity.getData();
            }
        } else if (1 == loadMode) {
            owner.comments.addAll(entity.getData());
            owner.adapter.setLoadMoreEnabled(false);
            owner.loading = false;
        }

        // This runs after either branch. A refresh whose getData() is null leaves comments empty,
        // which shows the empty text.
        boolean hasData = owner.comments != null && owner.comments.size() > 0;
        if (hasData) {
            owner.emptyView.setVisibility(View.GONE);
            owner.adapter.setComments(owner.comments);
            owner.adapter.notifyDataSetChanged();
        } else {
            owner.emptyView.setText("暂无数据");
            owner.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String message) {
        Logger.error(CommentFragment.TAG3, "getCommentRequest->onError->" + message);
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        Logger.error(CommentFragment.TAG3, "getCommentRequest->onFailure->" + errorResponse);
        owner.refreshLayout.setRefreshing(false);
        owner.loading = false;
    }
}
