/*
 * Closes the exercise screen when its bound view is tapped.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final DoExerciseActivity activity;

	FinishClickListener(DoExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
