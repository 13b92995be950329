/*
 * Handles the reply to a submitted comment. Business success sets result code 1, which the
 * starting activity receives, and finishes PostVideoCommentActivity; business failure and
 * onSuccessMessage both show the same long failure toast and keep the screen open. All three
 * outcomes log through Logger.error.
 */
package com.sydedor.commonschool.videoinformation;

import android.widget.Toast;

import org.apache.http.Header;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

class CommentSubmitCallback extends JsonResponseHandler {

	final PostVideoCommentActivity activity;

	CommentSubmitCallback(PostVideoCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBusinessFailure(int statusCode, Header[] headers,
			String errorMessage, Throwable cause) {
		Logger.error(PostVideoCommentActivity.TAG, "onFailure" + errorMessage);
		Toast.makeText(activity, "提交失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBusinessSuccess(int statusCode, Header[] headers,
			String responseMessage, String result) {
		Logger.error(PostVideoCommentActivity.TAG, "onFailure" + responseMessage);
		activity.setResult(1);
		activity.finish();
	}

	@Override
	public void onSuccessMessage(int statusCode, Header[] headers,
			String message) {
		Logger.error(PostVideoCommentActivity.TAG, "onFailure" + message);
		Toast.makeText(activity, "提交失败", Toast.LENGTH_LONG).show();
	}

}
