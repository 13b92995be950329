package com.sydedor.commonschool.videoinformation;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydedor.ilg.R;

/**
 * The dialog shown while the hold-to-talk button records: the microphone, the voice level (1..7)
 * and a hint. release() closes it and may be called from any thread.
 */
class RecordingDialog {
    private final Context context;
    private Dialog dialog;
    private ImageView icon;
    private ProgressBar levelBar;
    private TextView label;

    RecordingDialog(Context context) {
        this.context = context;
    }

    void showRecording() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_voice_recorder);
            icon = (ImageView) dialog.findViewById(R.id.voice_recorder_icon);
            levelBar = (ProgressBar) dialog.findViewById(R.id.voice_recorder_level);
            label = (TextView) dialog.findViewById(R.id.voice_recorder_label);
        }
        recording();
        dialog.show();
    }

    void recording() {
        if (dialog == null) {
            return;
        }
        icon.setImageResource(R.drawable.recorder_ing);
        levelBar.setVisibility(View.VISIBLE);
        label.setText(R.string.str_recorder_slide_cancel);
    }

    void wantToCancel() {
        if (dialog == null) {
            return;
        }
        icon.setImageResource(R.drawable.recorder_cancel);
        levelBar.setVisibility(View.GONE);
        label.setText(R.string.str_recorder_release_cancel);
    }

    void tooShort() {
        if (dialog == null) {
            return;
        }
        icon.setImageResource(R.drawable.recorder_cancel);
        levelBar.setVisibility(View.GONE);
        label.setText(R.string.str_recorder_too_short);
    }

    /** level runs from 1 (quiet) to 7 (loud). */
    void updateVoiceLevel(int level) {
        if (dialog != null && dialog.isShowing()) {
            levelBar.setProgress(level);
        }
    }

    boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Closes the dialog; Dialog.dismiss may be called from another thread. */
    void release() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
