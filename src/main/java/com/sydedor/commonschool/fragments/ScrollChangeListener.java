/*
 * Receives the new and old horizontal and vertical scroll positions forwarded by
 * CustomSwipeRefreshLayout.
 */
package com.sydedor.commonschool.fragments;

public interface ScrollChangeListener {

	void onScrollChanged(int l, int t, int oldl, int oldt);

}
