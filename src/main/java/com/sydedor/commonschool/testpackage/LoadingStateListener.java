/*
 * Ties pull refresh to the parent's app bar: collapsing disables the swipe layout and expanding
 * enables it again. The fragment must already have built its list.
 */
package com.sydedor.commonschool.testpackage;

class LoadingStateListener implements AppBarOffsetListener {

    final AbsRefreshListFragment fragment;

    LoadingStateListener(final AbsRefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCollapsed() {
        // 禁用加载
        fragment.swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onExpanded() {
        // 启用加载
        fragment.swipeRefreshLayout.setEnabled(true);
    }
}
