/*
 * Runs once the countdown reaches zero and returns the dialog to RECORDING_FINISH, which stops
 * playback.
 */
package com.sydedor.commonschool.videoinformation;

class PlaybackFinishTask implements Runnable
{
    final PlaybackCountdown countdown;

    PlaybackFinishTask(PlaybackCountdown countdown)
    {
        this.countdown = countdown;
    }

    @Override
    public void run()
    {
        countdown.recorder.setState(RecordState.RECORDING_FINISH);
    }
}
