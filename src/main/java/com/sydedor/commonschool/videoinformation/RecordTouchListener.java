/*
 * Implements press-and-hold recording. Pressing starts RECORDING. Releasing or cancelling the
 * gesture either keeps the clip or discards it if it is too short.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class RecordTouchListener implements View.OnTouchListener
{
    final VoiceRecorderDialog recorder;

    RecordTouchListener(VoiceRecorderDialog recorder)
    {
        this.recorder = recorder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean eventHandled = false;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                recorder.setState(RecordState.RECORDING);
                // Returning true for ACTION_DOWN is what makes the view deliver the later UP or
                // CANCEL events to this listener.
                eventHandled = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // RecordTimerTask increments after displaying, so elapsedSeconds is one past the
                // shown value. Released while 2" shows, it is 3 and the clip counts as 2 seconds;
                // released before 1" shows, the result is 0 or less and the dialog resets.
                recorder.recordedSeconds = recorder.elapsedSeconds - 1;
                if(recorder.recordedSeconds>0)
                {
                    recorder.setState(RecordState.RECORDING_FINISH);
                }
                else
                {
                    recorder.setState(RecordState.ORIGINAL);
                    Toast.makeText(recorder.context, "录音时间太短啦", Toast.LENGTH_SHORT).show();
                }
                eventHandled = true;
                break;
        }
        return eventHandled;
    }
}
