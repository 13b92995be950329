package com.sydedor.commonschool.testpackage;

/**
 * 公共转场监听
 *
 */
public interface AppBarOffsetListener {
    /* 当折叠时调用 */
    void onCollapsed();

    /* 当展开时调用 */
    void onExpanded();
}
