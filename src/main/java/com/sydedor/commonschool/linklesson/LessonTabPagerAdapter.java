/*
 * Pager adapter backed directly by the activity's fragments and titles arrays. The page count is
 * fragments.length, so titles needs at least as many entries, and each position returns the same
 * fragment instance.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class LessonTabPagerAdapter extends FragmentPagerAdapter{
    final LessonTabActivity activity;

    LessonTabPagerAdapter(LessonTabActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(final int position) {
        return activity.fragments[position];
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.titles[position];
    }
}
