/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * text.h: receives the subtitle cues to show.
 */
package com.google.android.exoplayer.text;

import java.util.List;

public interface h {
    void a(List<b_2> cues);
}
