/*
 * Receives subtitle cues from VideoPlayer, or an empty list when the type 2 track is deselected.
 */
package com.sydedor.commonschool.videoinformation;

import com.google.android.exoplayer.text.b_2;

import java.util.List;

public abstract interface SubtitleListener {
    public abstract void onSubtitles(List<b_2> cues);
}
