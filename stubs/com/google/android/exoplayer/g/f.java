/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * g.f: an ID3 PRIV frame: a owner.
 */
package com.google.android.exoplayer.g;

public class f {
    public String a;
}
