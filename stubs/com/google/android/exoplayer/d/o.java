/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * d.o: DRM is not supported; a is the reason (1 = the scheme is not supported).
 */
package com.google.android.exoplayer.d;

public class o extends Exception {
    public final int a;

    public o(int reason) {
        super("DRM not supported (reason " + reason + ")");
        this.a = reason;
    }
}
