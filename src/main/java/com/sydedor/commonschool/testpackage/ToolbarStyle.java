package com.sydedor.commonschool.testpackage;

/**
 * 定义toolbar样式
 *
 */
public enum ToolbarStyle {
    /* 返回 */
    BACK,
    /* 伸缩 */
    NAVDRAWER,
}
