/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * SampleSource_: what every media source the renderers read from can do. Its real name is free (the app
 * never names it); prepare() is called by the player on its playback thread.
 */
package com.google.android.exoplayer;

import java.io.IOException;

public interface SampleSource_ {
    /** Opens the media and reads what it holds; blocks, so it runs off the main thread. */
    void prepare() throws IOException;

    /** The media's duration in ms, or -1 when unknown; valid after prepare(). */
    long durationMs();

    /** The picture's size in pixels, or 0 when there is no picture; valid after prepare(). */
    int videoWidth();

    int videoHeight();
}
