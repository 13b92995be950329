/*
 * When a thread reply's audio finishes, stops the shared mediaHelper and clears the status text of
 * the tapped row. CommentActionHandler attaches a new instance on each text-row tap.
 */
package com.sydedor.commonschool.videoinformation;

import android.media.MediaPlayer;
import android.widget.TextView;

class PlayCompletionListener
        implements android.media.MediaPlayer.OnCompletionListener {
    final TextView statusView;
    final CommentActionHandler owner;

    PlayCompletionListener(CommentActionHandler commentactionhandler, TextView textview) {
        owner = commentactionhandler;
        statusView = textview;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        owner.activity.mediaHelper.stop();
        statusView.setText("");
    }
}
