/*
 * Each outcome logs through Logger.error under LikeButton.TAG. Business success changes only the
 * shown count; both failure paths restore the unliked look with the old likeCount and re-enable
 * the button.
 */
package com.sydedor.commonschool.videoinformation;

import org.apache.http.Header;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.CountFormatter;
import com.sydedor.commonschool.util.Logger;

/**
 * Response handler for a video like. Success shows the new count; a failure undoes the tap.
 */
class VideoLikeCallback extends JsonResponseHandler {
	final LikeButton button;

	VideoLikeCallback(LikeButton button) {
		this.button = button;
	}

	@Override
	public void onBusinessFailure(int statusCode, Header[] headers,
			String errorMessage, Throwable cause) {
		
		Logger.error(LikeButton.TAG, "videoLike onFailure" + errorMessage);
		button.updateState(false, button.likeCount);
		button.setEnabled(true);
	}

	@Override
	public void onBusinessSuccess(int statusCode, Header[] headers,
			String responseMessage, String result) {

		Logger.error(LikeButton.TAG, "videoLike onSuccess" + responseMessage);
		// Shows likeCount + 1 without storing it, for example 99 is shown as formatCount(100); the
		// enabled state is not touched on this path.
		button.setText(CountFormatter.formatCount(button.likeCount + 1));
	}

	@Override
	public void onSuccessMessage(int statusCode, Header[] headers,
			String message) {
		Logger.error(LikeButton.TAG, "videoLike onError" + message+"####"+button.videoId);
		button.updateState(false, button.likeCount);
		button.setEnabled(true);
	}

}
