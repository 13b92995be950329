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
        // Empties the shared manager and passes true, so a refresh sends 0 instead of the
        // manager's last timestamp and the handler takes the result as a fresh first page.
        if (manager.getSize() != 0) manager.getData().clear();
        activity.loadCollectList(true, new CollectItemManager[]{manager});
    }
}
