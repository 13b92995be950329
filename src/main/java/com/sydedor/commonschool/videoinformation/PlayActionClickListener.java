/*
 * On click, calls the activity's toggleVoiceInput; the clicked view itself is not used.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class PlayActionClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    PlayActionClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toggleVoiceInput();
    }
}
