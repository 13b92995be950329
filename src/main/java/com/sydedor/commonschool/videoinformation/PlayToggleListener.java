/*
 * Switches between a finished clip and its playback: from RECORDING_FINISH it starts PLAYING, and
 * from any other state it goes back to RECORDING_FINISH. This listener is only attached in those
 * two states.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class PlayToggleListener implements View.OnClickListener
{
    final VoiceRecorderDialog recorder;

    PlayToggleListener(VoiceRecorderDialog recorder)
    {
        this.recorder = recorder;
    }

    @Override
    public void onClick(View v)
    {
        if (recorder.state == RecordState.RECORDING_FINISH)
        {
            recorder.setState(RecordState.PLAYING);
        }
        else
            recorder.setState(RecordState.RECORDING_FINISH);
    }
}
