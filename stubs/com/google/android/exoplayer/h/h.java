/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * h.h: the Smooth Streaming manifest parser (manifests are not loaded by this stand-in).
 */
package com.google.android.exoplayer.h;

public class h {
    public h() {
    }
}
