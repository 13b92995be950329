/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * t: the audio renderer (nothing is heard; it only names its source).
 */
package com.google.android.exoplayer;

import android.os.Handler;

public class t extends x {
    public t(SampleSource_ s, com.google.android.exoplayer.d.g drm, boolean playClearSamplesWithoutKeys, Handler h,
             ao listener, com.google.android.exoplayer.a.a caps) {
        super(s);
    }
}
