/*
 * On pull-to-refresh, loads page "1" with position 0, so the response replaces the current list.
 */
package com.sydedor.commonschool.message;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
	final SystemMessageFragment fragment;
	
	RefreshListener(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadMessages(0, "1");
	}
}
