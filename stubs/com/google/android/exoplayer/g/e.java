/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * g.e: receives timed metadata.
 */
package com.google.android.exoplayer.g;

public interface e<T> {
    void a(T metadata);
}
