/*
 * Main-thread handler that passes each message's what value to the photo dialog's a method; the
 * upload callbacks send progress values from 0 to 100 through it.
 */
package com.sydedor.commonschool.question;

import android.os.Handler;
import android.os.Message;

class UploadHandler extends Handler {
    final DoHomeworkExerciseActivity activity;

    UploadHandler(DoHomeworkExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.photoDialog.a(msg.what);
        super.handleMessage(msg);
    }
}
