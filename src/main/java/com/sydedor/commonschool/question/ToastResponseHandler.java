/*
 * Reports each reply outcome as a long toast on fragment.context. Business failure shows the raw
 * content, business success shows the message argument rather than the body, and onSuccessMessage
 * shows the result string.
 */
package com.sydedor.commonschool.question;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;

import org.apache.http.Header;

class ToastResponseHandler extends JsonResponseHandler {

    final QuestionListSimpleFragment fragment;

    ToastResponseHandler(QuestionListSimpleFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onBusinessFailure(int errorCode, Header[] headers, String
            content, Throwable error) {
        Toast.makeText(fragment.context, content, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onBusinessSuccess(int status, Header[] headers, String
            content, String message) {
        // The body content is neither shown nor parsed on success; only the message reaches the
        // user.
        Toast.makeText(fragment.context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessMessage(int status, Header[] headers, String
            result) {

        Toast.makeText(fragment.context, result, Toast.LENGTH_LONG).show();
    }
}
