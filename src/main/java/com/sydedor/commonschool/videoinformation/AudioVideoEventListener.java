/*
 * Contract for playback diagnostics. VideoPlayer calls it only when its eventListener is non-null,
 * passing each argument through unchanged: dropped frames, audio underruns, audio counters, format
 * changes, decoder initialisation and the two decoded-data events.
 */
package com.sydedor.commonschool.videoinformation;

public abstract interface AudioVideoEventListener {
    public abstract void onDroppedFrames(int count, long elapsed);

    public abstract void onVideoDecoded(int sourceId, long length, int type, int trigger, com.google.android.exoplayer.b.r format, long startTimeMs, long endTimeMs);
    public abstract void onVideoDecodedWithTiming(int sourceId, long length, int type, int trigger, com.google.android.exoplayer.b.r format, long startTimeMs, long endTimeMs, long elapsedMs, long durationMs);

    public abstract void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    public abstract void onAudioCounters(com.google.android.exoplayer.ay counters);

    /**
     * VideoPlayer calls this only for track type 0 and onFormatDisabled only for track type 1; it
     * drops all other types.
     */
    public abstract void onFormatEnabled(com.google.android.exoplayer.b.r format, int trigger, long mediaTimeMs);

    public abstract void onFormatDisabled(com.google.android.exoplayer.b.r format, int trigger, long mediaTimeMs);

    public abstract void onDecoderInitialized(String decoderName, long timestampMs, long durationMs);
}
