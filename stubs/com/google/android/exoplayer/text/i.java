/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * text.i: the subtitle renderer of a stream (no cues are decoded here).
 */
package com.google.android.exoplayer.text;

import com.google.android.exoplayer.SampleSource_;

public class i extends com.google.android.exoplayer.bb {
    public i(SampleSource_ s, h renderer, android.os.Looper l) {
    }
}
