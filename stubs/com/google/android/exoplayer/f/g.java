/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * f.g: an HLS master playlist; a lists its variants.
 */
package com.google.android.exoplayer.f;

public class g extends k {
    public java.util.List<Object> a = new java.util.ArrayList<Object>();
}
