/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * m: makes players.
 */
package com.google.android.exoplayer;

public class m {
    public static k a(int rendererCount, int minBufferMs, int minRebufferMs) {
        return new p(rendererCount);
    }
}
