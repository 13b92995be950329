/*
 * When a comment's voice clip finishes, stops the shared audioPlayer and clears isRecording. It
 * then replaces the animated icon that VideoStartListener set with the static voice_playing image.
 */
package com.sydedor.commonschool.videoinformation;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.sydedor.ilg.R;

class VoiceStopListener
        implements android.media.MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        owner.activity.audioPlayer.stop();
        owner.activity.isRecording = false;
        icon.setImageResource(R.drawable.voice_playing);
    }

    final ImageView icon;
    final VideoCommentActionListener owner;

    VoiceStopListener(VideoCommentActionListener commentactionlistener, ImageView icon) {
        owner = commentactionlistener;
        this.icon = icon;
    }
}
