/*
 * Forwards ViewPager scroll events to the sliding tab strip so its indicator follows the swipe,
 * then passes each event on to an optional external listener.
 */
package com.sydedor.commonschool.topic;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final WrongTopicSlidingTab tab;

    PageChangeListener(WrongTopicSlidingTab tab) {
        this.tab = tab;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tab.currentPosition = position;
        tab.positionOffset = positionOffset;
        // The offset is the current tab's width scaled by the swipe fraction, so a 200 px tab at
        // offset 0.25 shifts the indicator 50 px.
        tab.updateIndicator(position,
                (int) (tab.tabContainer.getChildAt(position).getWidth() * positionOffset));
        tab.invalidate();
        if (tab.externalPageListener != null) {
            tab.externalPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Once scrolling stops, the indicator snaps to the settled page with zero offset.
            tab.updateIndicator(tab.viewPager.getCurrentItem(), 0);
        }
        if (tab.externalPageListener != null) {
            tab.externalPageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        tab.selectedPosition = position;
        tab.updateTabs();
        if (tab.externalPageListener != null) {
            tab.externalPageListener.onPageSelected(position);
        }
    }
}
