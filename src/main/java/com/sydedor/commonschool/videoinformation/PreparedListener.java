/*
 * Starts playback once the shared player is ready after PlayClickListener loaded the file, and
 * updates the play status label.
 */
package com.sydedor.commonschool.videoinformation;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	final PlayClickListener owner;

	PreparedListener(PlayClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		owner.activity.mediaHelper.play();
		owner.activity.playStatusView.setText("");
	}
}
