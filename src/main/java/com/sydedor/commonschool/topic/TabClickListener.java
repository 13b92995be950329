/*
 * Switches the tab strip's ViewPager to the fixed page index this tab was created with, when the
 * tab is tapped.
 */
package com.sydedor.commonschool.topic;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final WrongTopicSlidingTab tab;
    final int position;

    TabClickListener(WrongTopicSlidingTab tab, int position) {
        this.tab = tab;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tab.viewPager.setCurrentItem(position);
    }
}
