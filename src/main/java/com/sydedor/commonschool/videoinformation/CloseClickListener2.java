package com.sydedor.commonschool.videoinformation;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final VideoCommentDetailActivity activity;

	CloseClickListener2(VideoCommentDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
