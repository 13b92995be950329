/*
 * Serves HomeFragment's pages and titles by index. The count is the length of pages, and
 * HomeFragment checks that pageTitles has the same length.
 */
package com.sydedor.commonschool.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TabPagerAdapter extends FragmentPagerAdapter {
    final HomeFragment owner;

    TabPagerAdapter(HomeFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public Fragment getItem(int position) {
        return owner.pages[position];
    }

    @Override
    public int getCount() {
        return owner.pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return owner.pageTitles[position];
    }

}
