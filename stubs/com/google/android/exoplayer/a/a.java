/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * a.a: the audio output's capabilities (the encodings and channel count an attached HDMI sink
 * reports; PCM stereo without one).
 */
package com.google.android.exoplayer.a;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;

import java.util.Arrays;

public class a {
    private final int[] encodings;
    private final int maxChannelCount;

    a(int[] encodings, int maxChannelCount) {
        this.encodings = encodings == null ? new int[] {AudioFormat.ENCODING_PCM_16BIT} : encodings.clone();
        Arrays.sort(this.encodings);
        this.maxChannelCount = maxChannelCount;
    }

    public static a a(Context c) {
        return from(c.registerReceiver(null, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG)));
    }

    static a from(Intent intent) {
        if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0) {
            return new a(null, 2);
        }
        return new a(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 2));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a && Arrays.equals(encodings, ((a) o).encodings)
                && maxChannelCount == ((a) o).maxChannelCount;
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(encodings) + maxChannelCount;
    }
}
