/*
 * Handler for the record-again button: it returns the dialog to ORIGINAL, clearing timers and
 * counters so a new clip can be recorded.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class ResetClickListener implements View.OnClickListener
{
    final VoiceRecorderDialog recorder;

    ResetClickListener(VoiceRecorderDialog recorder)
    {
        this.recorder = recorder;
    }

    @Override
    public void onClick(View v)
    {
        recorder.setState(RecordState.ORIGINAL);
    }
}
