package com.sydedor.commonschool.linklesson;

import com.google.gson.Gson;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.CourseComment;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

import java.util.List;

/**
 * Comment-list response for PlayCourseActivity. Type 0 replaces the comments (first load,
 * refresh), type 1 appends a page.
 */
class CommentListCallback extends JsonResponseHandler {
    final PlayCourseActivity activity;
    final int type;

    CommentListCallback(PlayCourseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String rawJsonResponse, String message) {
        Logger.error(PlayCourseActivity.TAG, "getCommentRequest->onSuccess->" + rawJsonResponse);
        CourseComment entity = new Gson().fromJson(rawJsonResponse, CourseComment.class);
        List<CourseComment.CommentList> page = entity.getData();
        if (0 == type) {
            activity.comments.clear();
            activity.refreshLayout.setRefreshing(false);
        }
        if (page != null) {
            activity.comments.addAll(page);
        }
        finishLoading();
        activity.adapter.setComments(activity.comments);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String message) {
        Logger.error(PlayCourseActivity.TAG, "getCommentRequest->onError->" + message);
        finishLoading();
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        Logger.error(PlayCourseActivity.TAG, "getCommentRequest->onFailure->" + errorResponse);
        finishLoading();
    }

    private void finishLoading() {
        activity.refreshLayout.setRefreshing(false);
        activity.loading = false;
        activity.adapter.setLoadMore(false);
        activity.adapter.setLoadMoreEnabled(false);
        activity.adapter.notifyDataSetChanged();
    }
}
