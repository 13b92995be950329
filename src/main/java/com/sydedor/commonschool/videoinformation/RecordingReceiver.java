/*
 * Handles recorder broadcasts for the activity. Only the Recording_too_long message is acted on:
 * the file is sent as a comment, and the record button's background and text are reset.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydedor.ilg.R;

class RecordingReceiver extends BroadcastReceiver {
    final VideoPlayActivity activity;

    RecordingReceiver(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String recorderMsg = intent.getStringExtra("RecorderMsg");
        if (recorderMsg.isEmpty())
            return;
        if (recorderMsg.equals("Recording_too_long")) {
            // Seconds default to 60 when absent, are clamped to 1..60 and then rounded; for
            // example, 75.4 becomes 60, 0.3 becomes 1 and 30.6 becomes 31.
            float f = intent.getFloatExtra("Seconds", 60f);
            if (f > 60f)
                f = 60f;
            else if (f < 1f)
                f = 1f;
            String filePath = intent.getStringExtra("FilePath");
            this.activity.sendComment(Math.round(f), filePath);
            this.activity.recorderButton.setBackgroundResource(R.drawable.btn_recorder_normal);
            this.activity.recorderButton.setText(R.string.str_record_normal);
            return;
        }
    }
}
