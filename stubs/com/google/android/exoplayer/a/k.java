/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * a.k: the audio output could not be set up.
 */
package com.google.android.exoplayer.a;

public class k extends Exception {
}
