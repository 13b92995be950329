/*
 * Any tap on the attached view finishes PostVideoCommentActivity, with no result set here.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	final PostVideoCommentActivity activity;
	CloseClickListener(PostVideoCommentActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
