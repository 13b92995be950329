/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * c.c: told when the seekable range of a live stream changes.
 */
package com.google.android.exoplayer.c;

public interface c {
    void a(com.google.android.exoplayer.ay availableRange);
}
