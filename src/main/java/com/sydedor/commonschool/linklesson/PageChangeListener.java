/*
 * Keeps the large-image toolbar title in step with the page the user selects.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PageChangeListener implements OnPageChangeListener {

	final CourseNoteLargeImageActivity activity;

	PageChangeListener(CourseNoteLargeImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Shows the static title followed by a one-based count. Selecting position 2 of 5 URLs
		// gives "title    3/5".
		activity.toolbar.setTitle(CourseNoteLargeImageActivity.title + "    " + (position + 1) + "/"
				+ activity.imageUrls.size());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
