package com.sydedor.commonschool.login;

import android.support.v4.view.ViewPager;

import com.sydedor.ilg.R;

/**
 * Moves the page dots under the guide to the page shown.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    private static final int[] tabImages = new int[]{
            R.drawable.guide_tab_1,
            R.drawable.guide_tab_2,
            R.drawable.guide_tab_3,
            R.drawable.guide_tab_4,
    };

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabIndicator.setImageResource(tabImages[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
