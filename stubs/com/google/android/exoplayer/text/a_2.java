/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * text.a_2: the subtitle style: text and background colours (a is the default, white on black).
 */
package com.google.android.exoplayer.text;

import android.graphics.Color;
import android.view.accessibility.CaptioningManager;

public class a_2 {
    public static final a_2 a = new a_2(Color.WHITE, Color.BLACK);

    final int foregroundColor;
    final int backgroundColor;

    a_2(int foregroundColor, int backgroundColor) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    /** The style the user picked in the system caption settings. */
    public static a_2 a(CaptioningManager.CaptionStyle s) {
        return s == null ? a : new a_2(s.foregroundColor, s.backgroundColor);
    }
}
