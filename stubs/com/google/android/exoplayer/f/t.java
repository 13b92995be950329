/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * f.t: what an HLS source reports while it loads.
 */
package com.google.android.exoplayer.f;

public interface t extends com.google.android.exoplayer.b.n {
}
