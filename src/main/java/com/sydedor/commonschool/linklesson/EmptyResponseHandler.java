/*
 * Ignores every outcome of a JSON request made for LessonTabActivity. The failure, success and
 * error-message callbacks all do nothing, so the user sees no feedback whatever the server
 * answers.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.http.JsonResponseHandler;

import org.apache.http.Header;

class EmptyResponseHandler extends JsonResponseHandler {

    final LessonTabActivity activity;

    EmptyResponseHandler(final LessonTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String response,
                                  Throwable throwable) {

    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String response,
                                  String contentType) {

    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String response) {

    }
}
