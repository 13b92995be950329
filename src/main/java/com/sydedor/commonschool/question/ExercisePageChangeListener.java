/*
 * Keeps the finished-exercise screen in step with the pager. Each selected page updates the
 * one-based counter, records the position as currentItem, and reloads that page's videos using the
 * allAnswer mode.
 */
package com.sydedor.commonschool.question;

import android.support.v4.view.ViewPager;

class ExercisePageChangeListener implements ViewPager.OnPageChangeListener {

    final DoHomeworkFinshExerciseActivity activity;

    ExercisePageChangeListener(DoHomeworkFinshExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Evaluation runs left to right, so position 2 with 10 pages gives 2 + 1 = 3 before the
        // string joins, showing "3/10" rather than "21/10".
        activity.exerciseCountView.setText(position + 1 + "/"
                + activity.pagerAdapter.getCount());
        activity.currentItem = position;
        activity.loadItemVideos(activity.allAnswer);
    }
}
