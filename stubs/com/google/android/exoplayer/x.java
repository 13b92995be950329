/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * x: a renderer that decodes through a codec; field a holds its counters.
 */
package com.google.android.exoplayer;

public class x extends bb {
    public b_2 a = new b_2();
    private final SampleSource_ source;

    x(SampleSource_ source) {
        this.source = source;
    }

    @Override
    SampleSource_ source() {
        return source;
    }
}
