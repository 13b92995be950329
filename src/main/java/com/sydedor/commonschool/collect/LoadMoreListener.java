/*
 * Asks for the next page when the EndlessScrollListener base calls onLoadMore. It uses the shared
 * manager's last timestamp.
 */
package com.sydedor.commonschool.collect;

import android.support.v7.widget.LinearLayoutManager;

import com.sydedor.commonschool.fragments.EndlessScrollListener;
import com.sydedor.commonschool.model.CollectItemManager;

class LoadMoreListener extends EndlessScrollListener {
    final CollectionItemListActivity activity;
    final CollectItemManager manager;

    LoadMoreListener(CollectionItemListActivity activity, LinearLayoutManager layoutManager,
          CollectItemManager manager) {
        super(layoutManager);
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onLoadMore() {
        // The footer is turned on and redrawn on every call, even while a request is already
        // pending.
        activity.adapter.setLoadMoreEnabled(true);
        activity.adapter.setLoadingMore(true);
        activity.adapter.notifyDataSetChanged();
        // The activity's flag blocks duplicate requests until refreshList clears it after a result
        // or an offline attempt.
        if (!activity.loadingMore) {
            activity.loadingMore = true;
            activity.loadCollectList(false, new CollectItemManager[]{manager});
        }
    }
}
