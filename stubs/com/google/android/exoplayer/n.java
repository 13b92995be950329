/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * n: what the player tells its listeners (posted on the main thread).
 */
package com.google.android.exoplayer;

public interface n {
    /** The state (1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended) or play-when-ready changed. */
    void a(boolean playWhenReady, int playbackState);

    /** A play-when-ready change has been applied. */
    void b();

    void a(j_2 error);
}
