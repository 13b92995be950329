package com.sydedor.commonschool.linklesson;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

/**
 * Result of a comment report from PlayCourseActivity: the report string followed by the server's
 * message.
 */
class PlayCourseCommentReportCallback extends JsonResponseHandler {
    final PlayCourseActivity activity;

    PlayCourseCommentReportCallback(PlayCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String rawJsonResponse, String message) {
        Logger.error(PlayCourseActivity.TAG, "commentReportRequest->onSuccess->" + rawJsonResponse);
        Toast.makeText(activity, activity.getString(R.string.report) + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String message) {
        Logger.error(PlayCourseActivity.TAG, "commentReportRequest->onError->" + message);
        Toast.makeText(activity, activity.getString(R.string.report) + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        Logger.error(PlayCourseActivity.TAG, "commentReportRequest->onFailure->" + errorResponse);
    }
}
