/*
 * Once the shared audioPlayer has prepared a comment's voice clip, starts it, stores the clip URL
 * in sharedVideoId and sets isRecording. It then puts voice_from_icon on the row's icon and starts
 * that drawable as an AnimationDrawable, so the resource must be one. VideoCommentActionListener
 * attaches a new instance on each voice tap.
 */
package com.sydedor.commonschool.videoinformation;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.sydedor.ilg.R;

class VoiceStartListener
        implements android.media.MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        owner.activity.audioPlayer.play();
        owner.activity.sharedVideoId = voiceUrl;
        owner.activity.isRecording = true;
        icon.setImageResource(R.drawable.voice_from_icon);
        ((AnimationDrawable)icon.getDrawable()).start();
    }

    final VideoCommentActionListener owner;
    final String voiceUrl;
    final ImageView icon;

    VoiceStartListener(VideoCommentActionListener commentactionlistener, String voiceUrl, ImageView icon) {
        owner = commentactionlistener;
        this.voiceUrl = voiceUrl;
        this.icon = icon;
    }
}
