/*
 * Starts a load-more when EndlessScrollListener reports the end of the list. It does nothing
 * during a pull refresh or a load-more already in progress. Otherwise it shows the loading footer,
 * disables pull refresh and sets PUSH_UP_LOAD_MORE.
 */
package com.sydedor.commonschool.testpackage;

import android.support.v7.widget.LinearLayoutManager;

import com.sydedor.commonschool.fragments.EndlessScrollListener;

class LoadMoreScrollListener extends EndlessScrollListener {

    final AbsRefreshListFragment fragment;

    LoadMoreScrollListener(final AbsRefreshListFragment fragment, final LinearLayoutManager layoutManager) {
        super(layoutManager);

        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // 启动加载后滑动到底部 或 下拉刷新时滑动到底部 都会触发
        // 如果处于刷新状态，就不能执行上拉加载的操作了
        if(true == fragment.isRefreshing() || true == fragment.getAdapter().isLoadingMore()) {
            return;
        }

        // 滑动底部后启动加载动画
        fragment.startLoadMore();

        fragment.setMode(RefreshMode.PUSH_UP_LOAD_MORE);
    }
}
