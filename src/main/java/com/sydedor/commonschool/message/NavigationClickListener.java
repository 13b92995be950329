/*
 * Opens the navigation drawer when the toolbar's navigation icon is clicked. The fragment must be
 * attached to a CommonSchoolActivity, because the host activity is cast to that type.
 */
package com.sydedor.commonschool.message;

import android.view.View;

import com.sydedor.commonschool.activities.CommonSchoolActivity;

class NavigationClickListener implements View.OnClickListener {
	final SystemMessageFragment fragment;
	
	NavigationClickListener(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		((CommonSchoolActivity) fragment.getActivity()).openDrawer();
	}
}
