/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * a.m: writing to the audio output failed.
 */
package com.google.android.exoplayer.a;

public class m extends Exception {
}
