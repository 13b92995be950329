/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * ak: the video renderer. Once its source is prepared it tells its listener the picture's size (on
 * the listener's handler), which is what the app uses to size the video frame.
 */
package com.google.android.exoplayer;

import android.os.Handler;

public class ak extends x {
    private final Handler handler;
    private final w listener;

    public ak(SampleSource_ s, com.google.android.exoplayer.d.g drm, boolean playClearSamplesWithoutKeys,
              int videoScalingMode, long allowedJoiningTimeMs, Object frameReleaseTimeHelper, Handler h,
              w listener, int maxDroppedFrameCountToNotify) {
        this(s, videoScalingMode, allowedJoiningTimeMs, h, listener, maxDroppedFrameCountToNotify);
    }

    public ak(SampleSource_ s, int videoScalingMode, long allowedJoiningTimeMs, Handler h, w listener,
              int maxDroppedFrameCountToNotify) {
        super(s);
        this.handler = h;
        this.listener = listener;
    }

    @Override
    void prepared() {
        final SampleSource_ s = source();
        if (listener == null || s == null || s.videoWidth() <= 0 || s.videoHeight() <= 0) {
            return;
        }
        Runnable report = new Runnable() {
            @Override
            public void run() {
                listener.a(s.videoWidth(), s.videoHeight(), 0, 1.0f);
            }
        };
        if (handler != null) {
            handler.post(report);
        } else {
            report.run();
        }
    }
}
