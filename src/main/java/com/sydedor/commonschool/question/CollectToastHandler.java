/*
 * Reply handler for collection actions. On success it shows the server's message in a long toast,
 * for a plain message it shows the raw reply, and on failure it stays silent.
 */
package com.sydedor.commonschool.question;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;

import org.apache.http.Header;

class CollectToastHandler extends JsonResponseHandler {
    final QuestionCollectSimpleFragment fragment;

    CollectToastHandler(QuestionCollectSimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String message) {
        Toast.makeText(fragment.context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Toast.makeText(fragment.context, responseString, Toast.LENGTH_LONG).show();
    }
}
