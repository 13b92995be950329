/*
 * Reloads practice papers from the start when the user pulls to refresh, passing paper id "0" so
 * that the response replaces the list.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v4.widget.SwipeRefreshLayout;

class PagerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PracticePagerFragment fragment;

    PagerRefreshListener(PracticePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadPagers("0");
    }
}
