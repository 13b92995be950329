/*
 * Holds the view and logic of a press-to-record voice clip widget built on AudioHelper, and
 * setState is the one place where the UI, listeners, recorder and timers change. The package's
 * helper classes keep a reference back to this class and drive it. RecordTouchListener starts and
 * ends recording; RecordTimerTask and PlaybackCountdown tick elapsedSeconds through handler;
 * PlayToggleListener and ResetClickListener switch states. Clips are written as <millis>.amr under
 * the given directory, and cancel deletes the current one.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedor.commonschool.util.AudioHelper;
import com.sydedor.ilg.R;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class VoiceRecorderDialog
{
    private View            view;
    private ImageView       icon;
    private ImageView       recordAgainButton;
    private String          fileName;
    private String          directory;

    private AudioHelper      recorder;
    /**
     * Package-private so the helper listeners and tasks can read it. It is only assigned at the
     * end of setState.
     */
    RecordState             state            = RecordState.ORIGINAL;
    TextView                timeText;
    /**
     * Shared counter: it counts up while recording and down during playback, and it holds the clip
     * length in RECORDING_FINISH.
     */
    int                     elapsedSeconds;
    /**
     * Clip length in seconds. It is set on release or at the 60-second cap, and copied back into
     * elapsedSeconds after playback.
     */
    int                     recordedSeconds;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the dialog must be
     * built on a thread that has one, such as the main thread. Every timer tick runs there.
     */
    Handler                 handler          = new Handler();
    private Runnable        playbackTask     = new PlaybackCountdown(this);
    private View.OnTouchListener touchListener = new RecordTouchListener(this);
    private View.OnClickListener playClickListener = new PlayToggleListener(this);
    private Runnable       recordTask       = new RecordTimerTask(this);

    private android.view.View.OnClickListener resetListener = new ResetClickListener(this);
    Context context;
    
    VoiceRecorderDialog(Context context, String directory)
    {
        this.context = context;
        // The layout must contain the icon, record-again and time views that are looked up below.
        view = View.inflate(this.context, R.layout.dialog_recorder, null);
        this.icon = (ImageView) view.findViewById(R.id.dialog_recorder_icon);
        this.recordAgainButton = (ImageView) view.findViewById(R.id.dialog_recorder_re);
        this.timeText = (TextView) view.findViewById(R.id.dialog_recorder_time);
        this.directory = directory;

        recorder = new AudioHelper();
        recordAgainButton.setOnClickListener(resetListener);
        // Applying ORIGINAL here installs the touch listener and hides the time and record-again
        // views.
        this.setState(RecordState.ORIGINAL);
    }

    public void setState(RecordState state)
    {
        switch (state)
        {
            case ORIGINAL:
            {
                // Both tasks are removed so that no running count touches the counters after they
                // are zeroed.
                handler.removeCallbacks(recordTask);
                handler.removeCallbacks(playbackTask);
                this.elapsedSeconds = 0;
                recordedSeconds = 0;
                icon.setImageResource(R.drawable.recorder_ori);
                icon.setOnTouchListener(touchListener);
                icon.setOnClickListener(null);
                recordAgainButton.setVisibility(View.INVISIBLE);
                timeText.setVisibility(View.INVISIBLE);
            }
                break;
            case RECORDING:
            {
                icon.setImageResource(R.drawable.recorder_ing);
                recordAgainButton.setVisibility(View.INVISIBLE);
                timeText.setVisibility(View.VISIBLE);
                // The name comes from the current time in milliseconds, so each recording gets a
                // new file and earlier files stay in the directory.
                fileName = Calendar.getInstance().getTimeInMillis() + ".amr";
                try
                {
                    recorder.startRecording(directory + "/" + fileName);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    // Clearing fileName keeps cancel from deleting a file that was never created.
                    fileName = null;
                    setState(RecordState.ORIGINAL);
                    // Returning skips the final assignment, so state stays ORIGINAL as set by the
                    // nested call.
                    return;
                }
                handler.post(recordTask);
            }
                break;
            case RECORDING_FINISH:
            {
                icon.setOnClickListener(playClickListener);
                icon.setImageResource(R.drawable.recorder_play);
                icon.setOnTouchListener(null);
                recordAgainButton.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                // The counter is reset to the clip length so that the time view shows the length
                // rather than the countdown remainder.
                elapsedSeconds = recordedSeconds;
                timeText.setText(elapsedSeconds + "\"");
                // Playback and recording are both stopped unconditionally, since this state is
                // entered from either RECORDING or PLAYING.
                recorder.stopPlaying();
                recorder.stopRecording();
                handler.removeCallbacks(playbackTask);
                handler.removeCallbacks(recordTask);
            }
                break;
            case PLAYING:
            {
                icon.setOnTouchListener(null);
                icon.setOnClickListener(playClickListener);
                icon.setImageResource(R.drawable.recorder_stop);
                recordAgainButton.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                try
                {
                    recorder.play(directory + "/" + fileName);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    // A playback failure falls back to RECORDING_FINISH, and the return keeps
                    // state from becoming PLAYING.
                    setState(RecordState.RECORDING_FINISH);
                    return;
                }
                elapsedSeconds = recordedSeconds;
                // PlaybackCountdown starts from the full clip length and counts down.
                handler.post(playbackTask);
            }
                break;
        }
        this.state = state;
    }

    public ImageView getIcon()
    {
        return icon;
    }

    public View getView()
    {
        return view;
    }

    public void reset()
    {
        this.setState(RecordState.ORIGINAL);
    }

    public RecordState getState()
    {
        return state;
    }

    /**
     * The dialog was dismissed without a choice: stops any recording or playback and throws the
     * clip away.
     */
    public void cancel()
    {
        if (state == RecordState.RECORDING || state == RecordState.PLAYING)
        {
            // RECORDING_FINISH is the state that stops the recorder and the playback.
            setState(RecordState.RECORDING_FINISH);
        }
        setState(RecordState.ORIGINAL);
        if (fileName != null)
        {
            new File(getFilePath()).delete();
        }
    }

    /**
     * Before any recording, fileName is null and the path ends in "/null".
     */
    public String getFilePath()
    {
        return directory + "/" + fileName;
    }

    public String getDurationText()
    {
        // In RECORDING_FINISH this is the clip length, for example "12"; during playback it is the
        // remaining seconds.
        return elapsedSeconds + "";
    }
}
