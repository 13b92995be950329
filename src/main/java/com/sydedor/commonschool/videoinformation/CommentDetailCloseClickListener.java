/*
 * Click handler that closes the comment detail screen by finishing the activity it was built with.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class CommentDetailCloseClickListener implements View.OnClickListener {
	final VideoCommentDetailActivity activity;

	CommentDetailCloseClickListener(VideoCommentDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
