/*
 * Handles the response to the view-count request for PlayCourseActivity by logging it under the
 * activity's tag. Success, business failure and message responses each write one log line and
 * change no state or views.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class ViewNumResponseHandler extends JsonResponseHandler {

    final PlayCourseActivity activity;

    ViewNumResponseHandler(final PlayCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String business_code) {
        // The reply body is only logged, never parsed.
        Logger.error(PlayCourseActivity.TAG, "getViewNum onSuccess" + responseString);
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String business_code, Throwable throwable) {
        Logger.error(PlayCourseActivity.TAG, "getViewNum onFailure" + business_code);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String message) {
        Logger.error(PlayCourseActivity.TAG, "getViewNum onError" + message);
    }
}
