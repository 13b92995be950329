/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * i.e: measures the bandwidth of loads.
 */
package com.google.android.exoplayer.i;

public interface e {
}
