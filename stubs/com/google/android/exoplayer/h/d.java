/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * h.d: a Smooth Streaming manifest; e is its protection element (null when the stream is clear),
 * whose a is the DRM scheme.
 */
package com.google.android.exoplayer.h;

public class d {
    public a e;

    public static class a {
        public java.util.UUID a;
    }
}
