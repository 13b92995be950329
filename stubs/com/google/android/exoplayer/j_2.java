/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * j_2: a playback error, as the player hands it to its listeners; the cause says what failed.
 */
package com.google.android.exoplayer;

public class j_2 extends Exception {
    public j_2(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
