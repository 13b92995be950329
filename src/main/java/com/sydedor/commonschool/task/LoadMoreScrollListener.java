/*
 * Starts loading the next page of tasks when the endless scroll base class reports the list end,
 * showing the loading footer first.
 */
package com.sydedor.commonschool.task;

import android.support.v7.widget.LinearLayoutManager;

import com.sydedor.commonschool.fragments.EndlessScrollListener;

/**
 * 滚动监听
 */
class LoadMoreScrollListener extends EndlessScrollListener {
    final MyTaskFragment owner;

    LoadMoreScrollListener(MyTaskFragment ref, LinearLayoutManager manager) {
        super(manager);
        owner = ref;
    }

    @Override
    public void onLoadMore() {
        owner.adapter.setLoadMoreEnabled(true);
        owner.adapter.setFooterShown(true);
        owner.adapter.notifyDataSetChanged();
        // The shared loading flag blocks a second request while one is running;
        // TaskResponseHandler clears it for type 1 replies.
        if (!owner.loading) {
            owner.loading = true;
            // Passes type 1 with the last loaded task's timestamp.
            owner.loadTasks(1, owner.tasks.get(owner.tasks.size() - 1).getTimestamp());
        }
    }
}
