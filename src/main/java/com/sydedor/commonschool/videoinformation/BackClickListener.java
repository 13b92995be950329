/*
 * Closes the video detail screen when its back control is clicked, by calling finish on the
 * activity passed to the constructor.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class BackClickListener
        implements android.view.View.OnClickListener {
    final VideoDetailActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }

    BackClickListener(VideoDetailActivity VideoDetailActivity) {
        this.activity = VideoDetailActivity;
    }
}
