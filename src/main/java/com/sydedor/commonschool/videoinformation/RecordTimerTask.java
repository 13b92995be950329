/*
 * Counts recording time up once per second and ends the recording automatically after 60 seconds.
 */
package com.sydedor.commonschool.videoinformation;

class RecordTimerTask implements Runnable
{
    final VoiceRecorderDialog recorder;

    RecordTimerTask(VoiceRecorderDialog recorder)
    {
        this.recorder = recorder;
    }

    @Override
    public void run()
    {
        // The task shows the value, then increments it: showing 60" makes the counter 61, which
        // passes the check and records 60 seconds.
        recorder.timeText.setText((recorder.elapsedSeconds++) + "\"");
        if (recorder.elapsedSeconds > 60)
        {
            recorder.recordedSeconds = recorder.elapsedSeconds - 1;
            recorder.setState(RecordState.RECORDING_FINISH);
        }
        else
        {
            recorder.handler.postDelayed(this, 1000);
        }
    }
}
