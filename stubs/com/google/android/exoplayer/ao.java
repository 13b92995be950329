/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * ao: what the audio renderer reports to its listener.
 */
package com.google.android.exoplayer;

public interface ao {
    void a(com.google.android.exoplayer.a.k e);

    void a(com.google.android.exoplayer.a.m e);

    void b(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
}
