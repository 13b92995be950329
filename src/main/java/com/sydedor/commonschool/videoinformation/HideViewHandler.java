/*
 * Hides the playback controls on message code 1: the media controller is hidden if it is showing,
 * and the toolbar is always set to GONE. Every other message code is ignored.
 */
package com.sydedor.commonschool.videoinformation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideViewHandler extends Handler {
    final VideoPlayActivity activity;

    HideViewHandler(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 1:
                if (this.activity.mediaController.isShowing()) {
                    this.activity.mediaController.hide();
                }
                this.activity.toolbar.setVisibility(View.GONE);
                return;
        }
    }
}
