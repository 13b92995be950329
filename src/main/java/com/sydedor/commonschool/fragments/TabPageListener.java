/*
 * Records the newly selected HomeFragment page as currentPage, and refreshes the my-courses page
 * on selection when needed.
 */
package com.sydedor.commonschool.fragments;

import android.support.v4.view.ViewPager;

import com.sydedor.commonschool.linklesson.MyCourseFragment;

class TabPageListener implements ViewPager.OnPageChangeListener {
    final HomeFragment owner;

    TabPageListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.currentPage = owner.pages[position];
        // Index 2 is my courses in HomeFragment's page order. The refresh runs only when the
        // static needsRefresh flag is set, and the flag is cleared so the next visit does not
        // reload.
        if (position == 2 && owner.myCourseFragment != null && MyCourseFragment.needsRefresh) {
            owner.myCourseFragment.refresh();
            MyCourseFragment.needsRefresh = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
