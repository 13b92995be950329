/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * bb: a track renderer, one slot of the player. It only names the source it reads; nothing is drawn
 * or heard.
 */
package com.google.android.exoplayer;

public abstract class bb {
    /** The source this renderer reads, or null for an empty slot. */
    SampleSource_ source() {
        return null;
    }

    /** Called on the main thread once the player has prepared this renderer's source. */
    void prepared() {
    }
}
