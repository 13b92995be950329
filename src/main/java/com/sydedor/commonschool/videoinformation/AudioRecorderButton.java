package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.sydedor.commonschool.api.StoragePaths;
import com.sydedor.ilg.R;

/**
 * Hold-to-talk button. A long press starts recording (RecordLongClickListener) and shows the
 * recording dialog; while the finger is held, RecorderButtonTimerTask counts the length and sends the
 * voice level. Releasing hands the clip to the listener; sliding up out of the button and
 * releasing throws it away; a press shorter than 0.6 s is too short. At 60 s RecorderButtonTimerTask
 * stops the recording and broadcasts it.
 */
public class AudioRecorderButton extends Button {
    static final int STATE_NORMAL = 1;
    static final int STATE_RECORDING = 2;
    static final int STATE_WANT_CANCEL = 3;
    /** Message 2 asks for the current voice level; message 3 closes the dialog. */
    static final int MSG_VOICE_CHANGED = 2;
    static final int MSG_DIALOG_DISMISS = 3;
    private static final float MIN_SECONDS = 0.6f;
    private static final int CANCEL_DISTANCE_DP = 50;

    /** Set by the long press: a recording was asked for. */
    boolean pressed;
    /** The length counter runs while this is set. */
    volatile boolean timing;
    volatile float recordDuration;
    int state = STATE_NORMAL;
    final Handler handler;
    AudioRecorder recordHelper;
    RecordingDialog recorder;
    private RecordCallback finishListener;
    private final RecordCompleteListener startListener;

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new AudioRecorderHandler(this);
        recorder = new RecordingDialog(context);
        recordHelper = AudioRecorder.getInstance(StoragePaths.recordersDir);
        startListener = new RecordStartedListener(this);
        setOnLongClickListener(new RecordLongClickListener(this));
        setText(R.string.str_record_normal);
        setBackgroundResource(R.drawable.btn_recorder_normal);
    }

    public void setAudioFinishRecordListener(RecordCallback listener) {
        this.finishListener = listener;
    }

    /** Called by the recorder once it really records: the dialog shows and the counter starts. */
    void onRecordingStarted() {
        recordDuration = 0;
        timing = true;
        recorder.showRecording();
        new Thread(new RecorderButtonTimerTask(this)).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The recorder is shared, so the button being pressed takes it over.
                recordHelper.context = getContext();
                recordHelper.setListener(startListener);
                changeState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                if (timing) {
                    changeState(wantsToCancel(x, y) ? STATE_WANT_CANCEL : STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishRecording(event.getAction() == MotionEvent.ACTION_CANCEL || state == STATE_WANT_CANCEL);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void finishRecording(boolean cancel) {
        if (!pressed) {
            // No recording was started (a short tap, or the 60 s limit already sent it).
            resetState();
            return;
        }
        if (!timing || recordDuration < MIN_SECONDS) {
            timing = false;
            recorder.tooShort();
            recordHelper.discard();
            handler.sendEmptyMessageDelayed(MSG_DIALOG_DISMISS, 1300);
        } else if (cancel) {
            timing = false;
            recorder.release();
            recordHelper.discard();
        } else {
            timing = false;
            recorder.release();
            recordHelper.stop();
            if (finishListener != null) {
                finishListener.onRecordFinished(recordDuration, recordHelper.getOutputFilePath());
            }
        }
        resetState();
    }

    private boolean wantsToCancel(int x, int y) {
        int distance = (int) (CANCEL_DISTANCE_DP * getResources().getDisplayMetrics().density);
        return x < 0 || x > getWidth() || y < -distance || y > getHeight() + distance;
    }

    /** Back to idle; may be called off the main thread (by the 60 s limit). */
    public void resetState() {
        timing = false;
        pressed = false;
        recordDuration = 0;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            changeState(STATE_NORMAL);
        } else {
            handler.post(new RecorderIdleTask(this));
        }
    }

    void changeState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        switch (newState) {
            case STATE_RECORDING:
                setBackgroundResource(R.drawable.btn_recorder_recording);
                setText(R.string.str_record_recording);
                if (timing) {
                    recorder.recording();
                }
                break;
            case STATE_WANT_CANCEL:
                setBackgroundResource(R.drawable.btn_recorder_recording);
                setText(R.string.str_record_want_cancel);
                recorder.wantToCancel();
                break;
            default:
                setBackgroundResource(R.drawable.btn_recorder_normal);
                setText(R.string.str_record_normal);
                break;
        }
    }
}
