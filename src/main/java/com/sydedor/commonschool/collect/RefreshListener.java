package com.sydedor.commonschool.collect;

import android.support.v4.widget.SwipeRefreshLayout;

import com.sydedor.commonschool.model.CollectItemManager;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CollectionItemListActivity activity;
    final CollectItemManager manager;

    RefreshListener(CollectionItemListActivity activity, CollectItemManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onRefresh() {
        // Passes false, so a refresh sends the manager's last timestamp instead of 0. The result
        // is handled like a loaded page.
        activity.loadCollectList(false, new CollectItemManager[]{manager});
    }
}
