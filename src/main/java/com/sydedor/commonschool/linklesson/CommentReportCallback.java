/*
 * Reports the result of a comment-report request for a CommentFragment. A business success and a
 * success message both show a short toast that joins the report string resource with the server
 * message, using the owner's context. A failure is only logged under CommentFragment.TAG3. Every
 * path logs through Logger.error, so the log level does not tell success from failure.
 */
package com.sydedor.commonschool.linklesson;

import android.widget.Toast;

import com.sydedor.ilg.R;

import org.apache.http.Header;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

class CommentReportCallback extends JsonResponseHandler {
    final CommentFragment owner;

    CommentReportCallback(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String rawJsonResponse, String message) {
        Logger.error(CommentFragment.TAG3, "commentReportRequest->onSuccess->" + rawJsonResponse);
        Toast.makeText(owner.context, owner.getString(R.string.report) + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String message) {
        Logger.error(CommentFragment.TAG3, "commentReportRequest->onError->" + message);
        Toast.makeText(owner.context, owner.getString(R.string.report) + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        Logger.error(CommentFragment.TAG3, "commentReportRequest->onFailure->" + errorResponse);
    }
}
