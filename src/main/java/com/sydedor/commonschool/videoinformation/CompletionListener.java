/*
 * Runs when audio playback ends: it stops the detail activity's shared player and clears the play
 * status label that PreparedListener set when playback began.
 */
package com.sydedor.commonschool.videoinformation;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
	final PlayClickListener owner;

	CompletionListener(PlayClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.activity.mediaHelper.stop();
		owner.activity.playStatusView.setText("");
	}
}
