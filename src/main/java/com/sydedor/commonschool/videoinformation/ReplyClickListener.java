/*
 * Opens PostVideoCommentActivity to reply to the detail screen's comment, passing response type
 * -1, the comment's user id, question id as the comment id, the video id and the user name.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.view.View;

class ReplyClickListener implements View.OnClickListener{
	final VideoCommentDetailActivity activity;

	ReplyClickListener(VideoCommentDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("RESPONSE_TYPE", -1);
		intent.putExtra("USER_ID",activity.videoComment.getUser_id());
		intent.putExtra("COMMENT_ID",activity.videoComment.getQuestion_id());
		intent.putExtra("VIDEO_ID", activity.videoId);
		intent.putExtra("USER_NAME", activity.videoComment.getUser_name());
		intent.setClass(activity, PostVideoCommentActivity.class);
		// Request code 1 lets the detail activity recognise this reply's result when it returns.
		activity.startActivityForResult(intent, 1);
		
	}
}
