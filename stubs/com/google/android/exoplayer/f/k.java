/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * f.k: an HLS playlist.
 */
package com.google.android.exoplayer.f;

public class k {
}
