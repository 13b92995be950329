/*
 * Reloads the wrong-topic subjects on pull-to-refresh, using the root view captured when the swipe
 * layout was set up.
 */
package com.sydedor.commonschool.topic;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WrongTopicFragment fragment;
    final View rootView;

    RefreshListener(WrongTopicFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onRefresh() {
        fragment.loadWrongSubjects(rootView);
    }
}
