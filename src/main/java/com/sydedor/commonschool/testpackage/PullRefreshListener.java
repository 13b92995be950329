/*
 * Handles a completed pull gesture. During a load-more it stops the spinner and returns; otherwise
 * it enables the swipe layout and starts a DRAG_DOWN_REFRESH load through setMode.
 */
package com.sydedor.commonschool.testpackage;

import android.support.v4.widget.SwipeRefreshLayout;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AbsRefreshListFragment fragment;

    PullRefreshListener(final AbsRefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // 如果处于加载更多状态，就不能执行下拉刷新操作了
        if(true == fragment.getAdapter().isLoadingMore()) {
            fragment.swipeRefreshLayout.setRefreshing(false);

            return;
        }

        // 启用加载
        fragment.enableRefresh();

        fragment.setMode(RefreshMode.DRAG_DOWN_REFRESH);
    }
}
