/*
 * Dispatches player messages to LessonVideoPlayActivity: what 0 acquires the wake lock, 1 releases
 * it, 3 finishes the activity, and any other value is only logged.
 */
package com.sydedor.commonschool.linklesson;

import android.os.Handler;
import android.os.Message;

import com.sydedor.commonschool.util.Logger;

class PlayerHandler extends Handler {
    final LessonVideoPlayActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * handler.
     */
    PlayerHandler(LessonVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Logger.debug(LessonVideoPlayActivity.TAG, "handleMessage msg = " + msg);

        switch (msg.what) {
            case 0:
                activity.acquireWakeLock();
                break;
            case 1:
                activity.releaseWakeLock();
                break;
            case 3:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
