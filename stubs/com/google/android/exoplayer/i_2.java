/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * i_2: the empty renderer that fills an unused slot.
 */
package com.google.android.exoplayer;

public class i_2 extends bb {
}
