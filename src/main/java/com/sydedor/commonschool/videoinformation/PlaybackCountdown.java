/*
 * Shows the playback countdown once per second while decrementing elapsedSeconds. At zero it
 * schedules PlaybackFinishTask half a second later.
 */
package com.sydedor.commonschool.videoinformation;

class PlaybackCountdown implements Runnable
{
    final VoiceRecorderDialog recorder;

    PlaybackCountdown(VoiceRecorderDialog recorder)
    {
        this.recorder = recorder;
    }

    @Override
    public void run()
    {
        recorder.timeText.setText(recorder.elapsedSeconds + "\"");
        // For a 3-second clip the text reads 3", 2", 1", 0".
        if (recorder.elapsedSeconds > 0)
        {
            recorder.elapsedSeconds--;
            recorder.handler.postDelayed(this, 1000);
        }
        else
        {
            recorder.handler.postDelayed(new PlaybackFinishTask(this), 500);

        }
    }
}
