/*
 * Handles the note list toolbar's back arrow by finishing the activity the fragment stored in
 * onAttach.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

class ToolbarBackListener implements View.OnClickListener {

	final CourseNoteListFragment fragment;

	ToolbarBackListener(CourseNoteListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
