/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * a.e: told when the audio output's capabilities change.
 */
package com.google.android.exoplayer.a;

public interface e {
    void a(a caps);
}
