/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * text.b_2: one subtitle cue: its text.
 */
package com.google.android.exoplayer.text;

public class b_2 {
    public final CharSequence a;

    public b_2(CharSequence text) {
        this.a = text;
    }
}
