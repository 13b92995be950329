/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * g.b: the ID3 parser (no metadata is decoded here).
 */
package com.google.android.exoplayer.g;

public class b {
    public b() {
    }
}
