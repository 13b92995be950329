package com.sydedor.commonschool.linklesson;

import android.support.v4.widget.SwipeRefreshLayout;

class ChannelRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChannelFragment fragment;

    ChannelRefreshListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadSchools();
    }
}
