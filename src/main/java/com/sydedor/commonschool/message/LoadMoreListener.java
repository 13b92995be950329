/*
 * Requests the next page when the endless-scroll base class calls onLoadMore, but only while the
 * page after the current one exists.
 */
package com.sydedor.commonschool.message;

import android.support.v7.widget.LinearLayoutManager;

import com.sydedor.commonschool.fragments.EndlessScrollListener;

class LoadMoreListener extends EndlessScrollListener {
	final SystemMessageFragment fragment;
	
	LoadMoreListener(SystemMessageFragment fragment, LinearLayoutManager layoutManager) {
		super(layoutManager);
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		// Example: page 2 of pageCount 3 loads page "3". Before the first response pageCount is 0,
		// so 1 + 1 > 0 and nothing loads.
		if ((fragment.page + 1) <= fragment.pageCount) {
			fragment.adapter.setLoadMoreEnabled(true);
			fragment.adapter.setShowFooter(true);
			fragment.adapter.notifyDataSetChanged();
			// The loading flag stops duplicate requests while one is pending; MessageListCallback
			// clears it.
			if (!fragment.loading) {
				fragment.loading = true;
				fragment.loadMessages(1, "" + (fragment.page + 1));
			}
		}
	}
}
