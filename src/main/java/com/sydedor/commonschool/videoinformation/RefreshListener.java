/*
 * Pull-to-refresh handler for the comment detail screen: it stops any audio that is playing, hides
 * the empty-data view and reloads comments with two empty arguments.
 */
package com.sydedor.commonschool.videoinformation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final VideoCommentDetailActivity activity;

	RefreshListener(VideoCommentDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (activity.mediaHelper != null && activity.mediaHelper.isPlaying()) {
			if(activity.playStatusView != null) {
				activity.playStatusView.setText("");
			}
			activity.mediaHelper.reset();
			// -1 means no row is playing, so no row keeps a playing state after the reload.
			activity.playingPosition = -1;
		}
		activity.noDataView.setVisibility(View.GONE);
		activity.loadComments("", "");
	}

}
