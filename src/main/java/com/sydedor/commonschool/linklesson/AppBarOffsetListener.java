/*
 * Lets swipe-to-refresh start only while the app bar is fully expanded. On each offset change it
 * finds the SwipeRefreshLayout of the activity's currentFragment, which TabPageChangeListener
 * keeps up to date. It enables that layout only when the offset is 0.
 */
package com.sydedor.commonschool.linklesson;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final LessonTabActivity activity;

    AppBarOffsetListener(LessonTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, final int offset) {

        // Stays null for any other fragment type, so that fragment's refresh layout is left as it
        // was.
        SwipeRefreshLayout layout = null;

        if (activity.currentFragment instanceof CourseListFragment) {
            layout = ((CourseListFragment) activity.currentFragment).getSwipeRefreshLayout();
        } else if (activity.currentFragment instanceof CourseIntroFragment) {
            layout = ((CourseIntroFragment) activity.currentFragment).getSwipeRefreshLayout();
        } else if (activity.currentFragment instanceof CommentFragment) {
            layout = ((CommentFragment) activity.currentFragment).getSwipeRefreshLayout();
        } else if (activity.currentFragment instanceof PracticePagerFragment) {
            layout = ((PracticePagerFragment) activity.currentFragment).getSwipeRefreshLayout();
        }

        if (layout != null) {
            layout.setEnabled(offset == 0);
        }
    }

}
