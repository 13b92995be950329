/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * h.a: picks the Smooth Streaming tracks of one type (0 video, 1 audio, 2 text).
 */
package com.google.android.exoplayer.h;

public class a {
    final int streamElementType;

    public a(android.content.Context c, int streamElementType) {
        this.streamElementType = streamElementType;
    }
}
