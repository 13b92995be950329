/*
 * Turns pull-to-refresh on for the current page of a HomeFragment only while the app bar is fully
 * expanded (offset 0), and off at any other offset. The current page is checked against four
 * fragment types and its refresh layout is fetched from it. If currentPage is null, of another
 * type, or returns a null layout, nothing changes.
 */
package com.sydedor.commonschool.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;

import com.sydedor.commonschool.linklesson.CommentFragment;
import com.sydedor.commonschool.linklesson.CourseIntroFragment;
import com.sydedor.commonschool.linklesson.CourseListFragment;
import com.sydedor.commonschool.linklesson.PracticePagerFragment;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final HomeFragment owner;

    AppBarOffsetListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        SwipeRefreshLayout swipeRefreshLayout = null;
        if (owner.currentPage instanceof CourseListFragment) {
            swipeRefreshLayout = ((CourseListFragment) owner.currentPage).getSwipeRefreshLayout();
        } else if (owner.currentPage instanceof CourseIntroFragment) {
            swipeRefreshLayout = ((CourseIntroFragment) owner.currentPage).getSwipeRefreshLayout();
        } else if (owner.currentPage instanceof CommentFragment) {
            swipeRefreshLayout = ((CommentFragment) owner.currentPage).getSwipeRefreshLayout();
        } else if (owner.currentPage instanceof PracticePagerFragment) {
            swipeRefreshLayout = ((PracticePagerFragment) owner.currentPage).getSwipeRefreshLayout();
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(offset == 0);
        }
    }

}
