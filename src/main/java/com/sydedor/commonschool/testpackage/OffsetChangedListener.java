/*
 * Turns app bar offset changes into expand or collapse calls on each listener registered with the
 * fragment.
 */
package com.sydedor.commonschool.testpackage;

import android.support.design.widget.AppBarLayout;

/**
 * 设置当折叠或展开时的监听
 *
 */
class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    final BaseLayoutFragment outer;

    OffsetChangedListener(BaseLayoutFragment ref) {
        outer = ref;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (outer.listeners != null && outer.listeners.size() != 0) {
            for (AppBarOffsetListener abol : outer.listeners) {
                // Only offset 0 counts as expanded; any other value, such as -10 mid-scroll, calls
                // onCollapsed, so it fires repeatedly while the bar moves.
                if (verticalOffset == 0) {
                    /* 展开 */
                    abol.onExpanded();
                } else {
                    abol.onCollapsed();
                }
            }
        }
    }
}
