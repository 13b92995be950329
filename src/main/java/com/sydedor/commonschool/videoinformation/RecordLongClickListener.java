/*
 * Starts voice recording on a long press of an AudioRecorderButton: it marks the button pressed,
 * then starts its recordHelper, and an IOException is only printed. Returning false reports the
 * long press as not consumed.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

import java.io.IOException;

class RecordLongClickListener
        implements android.view.View.OnLongClickListener {
    final AudioRecorderButton button;

    @Override
    public boolean onLongClick(View view) {
        try {
            button.pressed = true;
            button.recordHelper.startRecording();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    RecordLongClickListener(AudioRecorderButton audiorecorderbutton) {
        button = audiorecorderbutton;
    }
}
