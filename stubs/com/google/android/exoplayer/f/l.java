/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * f.l: the HLS playlist parser (playlists are not loaded by this stand-in).
 */
package com.google.android.exoplayer.f;

public class l {
    public l() {
    }
}
