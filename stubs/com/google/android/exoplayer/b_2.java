/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * b_2: the decoder counters a codec renderer keeps (nothing is decoded here, so they stay 0).
 */
package com.google.android.exoplayer;

public class b_2 {
}
