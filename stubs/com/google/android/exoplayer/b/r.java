/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * b.r: the format of one stream variant.
 */
package com.google.android.exoplayer.b;

public class r {
}
