/*
 * Handles the reply to a comment like by logging only: each of the three outcomes writes one line
 * through Logger.error under LikeButton.TAG and leaves the button untouched, unlike
 * VideoLikeCallback, which restores the button on failure.
 */
package com.sydedor.commonschool.videoinformation;

import org.apache.http.Header;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

class CommentLikeCallback extends JsonResponseHandler {
	final LikeButton button;

	CommentLikeCallback(LikeButton button) {
		this.button = button;
	}

	@Override
	public void onBusinessFailure(int statusCode, Header[] headers,
			String errorMessage, Throwable cause) {
		
		Logger.error(LikeButton.TAG, "commentLike onFailure" + errorMessage);
	}

	@Override
	public void onBusinessSuccess(int statusCode, Header[] headers,
			String responseMessage, String result) {
		Logger.error(LikeButton.TAG, "commentLike onSuccess" + responseMessage);
		
	}

	@Override
	public void onSuccessMessage(int statusCode, Header[] headers,
			String message) {
		Logger.error(LikeButton.TAG, "commentLike onError" + message);

	}

}
