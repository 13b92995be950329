/*
 * Finishes the large-image activity it was built with when any view it is bound to is clicked.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final CourseNoteLargeImageActivity activity;

	CloseClickListener(CourseNoteLargeImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
