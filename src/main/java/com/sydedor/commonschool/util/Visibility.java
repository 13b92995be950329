/*
 * Only two constants exist, Visible and Invisible, serving as a plain show/hide flag.
 */
package com.sydedor.commonschool.util;

/**
 * 组件可显示/隐藏
 */
public enum Visibility {

	Visible, Invisible;
}
