/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * i.m: the default bandwidth meter (loads here are not measured).
 */
package com.google.android.exoplayer.i;

public class m implements e {
    public m() {
    }

    public m(android.os.Handler h, f listener) {
    }
}
