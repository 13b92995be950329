/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * g.g: an ID3 TXXX frame: a description, b value.
 */
package com.google.android.exoplayer.g;

public class g {
    public String a;
    public String b;
}
