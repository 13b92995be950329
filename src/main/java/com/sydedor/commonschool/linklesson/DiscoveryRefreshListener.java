/*
 * Links the pull-to-refresh gesture on DiscoveryFragment's layout to loadHotNews, so a pull
 * reloads hot news only, not banners or recommendations.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v4.widget.SwipeRefreshLayout;

class DiscoveryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DiscoveryFragment fragment;

    DiscoveryRefreshListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadHotNews();
    }
}
