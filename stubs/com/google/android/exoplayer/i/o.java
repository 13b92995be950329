/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * i.o: reads over HTTP (used only by the stream builders, whose manifests this stand-in does not load).
 */
package com.google.android.exoplayer.i;

public class o {
    final String userAgent;

    public o(String userAgent, Object predicate) {
        this.userAgent = userAgent;
    }
}
