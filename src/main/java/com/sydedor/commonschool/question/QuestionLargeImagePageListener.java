/*
 * On page selection, stores the position in activity.currentPosition and rewrites the toolbar
 * title with a one-based counter; the scroll callbacks do nothing.
 */
package com.sydedor.commonschool.question;

import android.support.v4.view.ViewPager;

import com.sydedor.commonschool.util.Logger;

class QuestionLargeImagePageListener implements ViewPager.OnPageChangeListener {
    final QuestionLargeImageActivity activity;

    QuestionLargeImagePageListener(QuestionLargeImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.error("CourseNoteLargeImageAct", activity.imageUrls.size() + "-------------------------");
        activity.currentPosition = position;
        // With title T, position 0 and 5 image URLs, the title becomes T, then four spaces, then
        // 1/5.
        activity.toolbar.setTitle(activity.title + "    " + (position + 1) + "/" + activity.imageUrls.size());
    }
}
