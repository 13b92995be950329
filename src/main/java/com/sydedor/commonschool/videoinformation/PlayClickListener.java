/*
 * Starts audio playback of the detail activity's comment file when tapped. The AudioPlayer is
 * created on first use and stored on the activity, so this class, PreparedListener,
 * CompletionListener and RefreshListener all share one player. When nothing is playing the file is
 * loaded, and PreparedListener then starts playback once the player is ready.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;
import android.widget.Toast;

import com.sydedor.commonschool.util.AudioPlayer;

class PlayClickListener implements View.OnClickListener {
	final VideoCommentDetailActivity activity;

	PlayClickListener(VideoCommentDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Lazy creation; later taps reuse the same player held by the activity.
		if(activity.mediaHelper == null) {
			activity.mediaHelper = new AudioPlayer();
		}
		if(activity.videoComment.getFile_url() == null || "".equals(activity.videoComment.getFile_url())) {
			Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
		}
		else {
			// A tap while audio is already playing does not reload or restart it; only the
			// listeners below are set again.
			if(!activity.mediaHelper.isPlaying()) {
				activity.mediaHelper.load(activity.videoComment.getFile_url());
				activity.playStatusView.setText("");
			}
			// Both callbacks are set on every tap, so each tap replaces the previous listener
			// objects.
			activity.mediaHelper.setOnPreparedListener(new PreparedListener(this));
			activity.mediaHelper.setOnCompletionListener(new CompletionListener(this));
		}
	}
}
