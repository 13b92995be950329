/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * w: what the video renderer reports to its listener.
 */
package com.google.android.exoplayer;

public interface w {
    void a(int count, long elapsed);

    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void a(android.view.Surface surface);

    void a(ab e);

    void a(android.media.MediaCodec.CryptoException e);

    void a(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);
}
