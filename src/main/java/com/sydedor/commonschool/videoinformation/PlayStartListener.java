/*
 * Once the shared mediaHelper has prepared the tapped reply's audio, starts playback and replaces
 * that row's loading text with the playing text. CommentActionHandler attaches a new instance on
 * each tap.
 */
package com.sydedor.commonschool.videoinformation;

import android.media.MediaPlayer;
import android.widget.TextView;

class PlayStartListener
        implements android.media.MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        owner.activity.mediaHelper.play();
        statusView.setText("播放中...");
    }

    final TextView statusView;
    final CommentActionHandler  owner;

    PlayStartListener(CommentActionHandler commentactionhandler, TextView textview) {
        owner = commentactionhandler;
        statusView = textview;
    }
}
