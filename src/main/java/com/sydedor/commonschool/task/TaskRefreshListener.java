/*
 * On swipe-to-refresh, turns off load-more and its footer, then reloads tasks from the start with
 * type 0 and "0_0". TaskResponseHandler stops the spinner for type 0 replies.
 */
package com.sydedor.commonschool.task;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新监听接口
 */
class TaskRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyTaskFragment owner;

    TaskRefreshListener(MyTaskFragment ref) {
        owner = ref;
    }

    @Override
    public void onRefresh() {
        /* 设置不可加载更多 */
        owner.adapter.setLoadMoreEnabled(false);
        owner.adapter.setFooterShown(false);
        owner.adapter.notifyDataSetChanged();
        owner.loadTasks(0, "0_0");
    }
}
