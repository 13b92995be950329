/*
 * Handles the reply to a request from VideoDetailActivity that the log lines label setViewNum.
 * Each of the three outcomes only writes an error-level log line under the activity's TAG, naming
 * the outcome. No screen or activity state changes.
 */
package com.sydedor.commonschool.videoinformation;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class ViewCountCallback
        extends JsonResponseHandler {
    ViewCountCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessFailure(int i, Header aheader[], String s, Throwable throwable) {
        Logger.error(activity.TAG, (new StringBuilder()).append("setViewNum onFailure").append(s).toString());
    }

    @Override
    public void onBusinessSuccess(int i, Header aheader[], String s, String s1) {
        Logger.error(activity.TAG, (new StringBuilder()).append("setViewNum onSuccess").append(s).toString());
    }

    @Override
    public void onSuccessMessage(int i, Header aheader[], String s) {
        Logger.error(activity.TAG, (new StringBuilder()).append("setViewNum onError").append(s).toString());
    }

    final VideoDetailActivity activity;
}
