/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * g.a: an ID3 GEOB frame: a mime type, b file name, c description.
 */
package com.google.android.exoplayer.g;

public class a {
    public String a;
    public String b;
    public String c;
}
