/*
 * Places the tab indicator on the pager's current page after the first layout pass, once tab
 * widths are known.
 */
package com.sydedor.commonschool.topic;

import android.view.ViewTreeObserver;

class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final WrongTopicSlidingTab tab;

    TabLayoutListener(WrongTopicSlidingTab tab) {
        this.tab = tab;
    }

    @Override
    public void onGlobalLayout() {
        // Ensure we only get called once
        tab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Syncs the cached position before the indicator is drawn at zero offset.
        tab.currentPosition = tab.viewPager.getCurrentItem();
        tab.updateIndicator(tab.currentPosition, 0);
    }
}
