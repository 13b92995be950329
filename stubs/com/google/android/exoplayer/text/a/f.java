/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * text.a.f: the closed-caption renderer (no cues are decoded here).
 */
package com.google.android.exoplayer.text.a;

import com.google.android.exoplayer.SampleSource_;

public class f extends com.google.android.exoplayer.bb {
    public f(SampleSource_ s, com.google.android.exoplayer.text.h renderer, android.os.Looper l) {
    }
}
