/*
 * Handles the reply to a request from VideoDetailActivity that the log lines label
 * updateTaskStatus. All three outcomes log under the activity's TAG. Only a business success also
 * sets the activity's result code to 2, which the activity that started it receives after it
 * finishes.
 */
package com.sydedor.commonschool.videoinformation;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class TaskStatusCallback
        extends JsonResponseHandler {

    @Override
    public void onBusinessFailure(int i, Header aheader[], String s, Throwable throwable) {
        Logger.error(activity.TAG, (new StringBuilder()).append("updateTaskStatus onFailure").append(s).toString());
    }

    @Override
    public void onBusinessSuccess(int i, Header aheader[], String s, String s1) {
        Logger.error(activity.TAG, (new StringBuilder()).append("updateTaskStatus onSuccess").append(s).toString());
        activity.setResult(2);
    }

    @Override
    public void onSuccessMessage(int i, Header aheader[], String s) {
        Logger.error(activity.TAG, (new StringBuilder()).append("updateTaskStatus onError").append(s).toString());
    }

    final VideoDetailActivity activity;

    TaskStatusCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }
}
