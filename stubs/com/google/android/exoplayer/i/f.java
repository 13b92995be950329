/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * i.f: told of the measured bandwidth.
 */
package com.google.android.exoplayer.i;

public interface f {
    void a(int elapsedMs, long bytes, long bitrate);
}
