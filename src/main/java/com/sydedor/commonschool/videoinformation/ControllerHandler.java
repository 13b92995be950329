package com.sydedor.commonschool.videoinformation;

import android.os.Handler;
import android.os.Message;

/**
 * MediaController's timer: message 1 hides the controls, message 2 refreshes the position and
 * comes again on the next whole second while the controls show.
 */
class ControllerHandler extends Handler {
    final MediaController controller;

    ControllerHandler(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MediaController.MSG_HIDE:
                controller.hide();
                break;
            case MediaController.MSG_PROGRESS:
                int position = controller.updateProgress();
                controller.updatePausePlay();
                if (controller.isShowing() && !controller.dragging) {
                    sendEmptyMessageDelayed(MediaController.MSG_PROGRESS, 1000 - (position % 1000));
                }
                break;
            default:
                break;
        }
    }
}
