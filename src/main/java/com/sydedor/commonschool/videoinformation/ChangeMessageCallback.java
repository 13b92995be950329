/*
 * Receives the result of a request sent from VideoDetailActivity and only logs it. Each of the
 * three JsonResponseHandler outcomes writes one error-level line under the activity's TAG, with a
 * prefix naming the outcome followed by the response text.
 */
package com.sydedor.commonschool.videoinformation;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class ChangeMessageCallback
        extends JsonResponseHandler {
    ChangeMessageCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessFailure(int i, Header aheader[], String s, Throwable throwable) {
        Logger.error(activity.TAG, (new StringBuilder()).append("changeMessage->onFailure->").append(s).toString());
    }

    @Override
    public void onBusinessSuccess(int i, Header aheader[], String s, String s1) {
        Logger.error(activity.TAG, (new StringBuilder()).append("changeMessage->onSuccess->").append(s).toString());
    }

    @Override
    public void onSuccessMessage(int i, Header aheader[], String s) {
        Logger.error(activity.TAG, (new StringBuilder()).append("changeMessage->onError->").append(s).toString());
    }

    /**
     * Held only to reach the activity's TAG for logging.
     */
    final VideoDetailActivity activity;
}
