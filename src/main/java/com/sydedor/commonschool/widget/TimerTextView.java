package com.sydedor.commonschool.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Stopwatch shown as "mm:ss" (minutes keep counting past 59). The elapsed time is the base set
 * with setRecordingTime plus the time spent running since the last start; the text is refreshed
 * once a second on the main looper while running.
 */
public class TimerTextView extends TextView {
    private static final long TICK = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long baseTime;
    private long startedAt;
    private boolean running;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showTime();
            if (running) {
                // Next refresh on the next whole second of elapsed time.
                handler.postDelayed(this, TICK - getRecordingTime() % TICK);
            }
        }
    };

    public TimerTextView(Context context) {
        super(context);
        showTime();
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showTime();
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showTime();
    }

    /**
     * Sets the elapsed time in milliseconds. A running timer keeps running from that value.
     */
    public void setRecordingTime(long millis) {
        baseTime = millis < 0 ? 0 : millis;
        if (running) {
            startedAt = SystemClock.elapsedRealtime();
        }
        showTime();
    }

    /** Elapsed milliseconds, including the part counted since the last start. */
    public long getRecordingTime() {
        if (running) {
            return baseTime + SystemClock.elapsedRealtime() - startedAt;
        }
        return baseTime;
    }

    /** Starts or resumes counting; does nothing when already running. */
    public void start() {
        if (running) {
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        running = true;
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    /** Same as start(). */
    public void startTimer() {
        start();
    }

    /** Same as start(). */
    public void a() {
        start();
    }

    /** Pauses counting and keeps the elapsed time. */
    public void stop() {
        if (running) {
            baseTime = getRecordingTime();
            running = false;
        }
        handler.removeCallbacks(ticker);
        showTime();
    }

    /** Same as stop(). */
    public void b() {
        stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The count goes on (it is computed from the clock); only the refreshes stop.
        handler.removeCallbacks(ticker);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(ticker);
            handler.post(ticker);
        }
    }

    private void showTime() {
        long seconds = getRecordingTime() / 1000;
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
