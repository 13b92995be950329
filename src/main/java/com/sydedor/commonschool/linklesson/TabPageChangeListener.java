/*
 * Tracks the selected tab. On each page selection it sets the activity's currentFragment to
 * fragments[position], which AppBarOffsetListener reads to find the swipe layout to enable. The
 * scroll callbacks do nothing.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final LessonTabActivity activity;

    TabPageChangeListener(LessonTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentFragment = activity.fragments[position];
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
