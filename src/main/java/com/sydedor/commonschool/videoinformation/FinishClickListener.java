/*
 * Any tap on the attached view finishes PostGridImageActivity.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	final PostGridImageActivity activity;
	FinishClickListener(PostGridImageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
