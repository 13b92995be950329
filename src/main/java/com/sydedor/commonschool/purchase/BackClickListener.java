/*
 * Navigation-icon handler for BuyCourseFragment's toolbar that passes the click on to the host
 * activity's back handling.
 */
package com.sydedor.commonschool.purchase;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BuyCourseFragment fragment;
    BackClickListener(BuyCourseFragment fragment){
        this.fragment = fragment;
    }
	@Override
	public void onClick(View v) {
		fragment.getActivity().onBackPressed();
	}
}
