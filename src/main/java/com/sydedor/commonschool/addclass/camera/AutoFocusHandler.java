/*
 * Each setHandler call arms a single delivery: the first auto-focus callback after it posts the
 * success flag under the given message id and disarms, and later callbacks are only logged until
 * setHandler is called again.
 */
package com.sydedor.commonschool.addclass.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.sydedor.commonschool.util.Logger;

/**
 * Forwards the camera's auto-focus result to a handler as a delayed message, once per registration.
 */
final class AutoFocusHandler implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusHandler.class.getSimpleName();

    private Handler handler;
    private int messageId;

    void setHandler(final Handler handler, final int messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    @Override
    public void onAutoFocus(final boolean success, final Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(messageId, success);
            // The success flag travels as the message's obj, boxed as a Boolean, and is posted
            // with a 1500 ms delay.
            handler.sendMessageDelayed(message, 1500);
            handler = null;
        } else {
            Logger.debug(TAG, "Got auto-focus callback, but no handler for it");
        }
    }
}
