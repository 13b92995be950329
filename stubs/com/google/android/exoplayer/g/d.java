/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * g.d: the timed-metadata renderer (no metadata is decoded here).
 */
package com.google.android.exoplayer.g;

import com.google.android.exoplayer.SampleSource_;

public class d<T> extends com.google.android.exoplayer.bb {
    public d(SampleSource_ s, b parser, e<T> renderer, android.os.Looper l) {
    }
}
