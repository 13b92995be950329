/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * f.b: the chunks of an HLS stream.
 */
package com.google.android.exoplayer.f;

public class b {
    final String playlistUrl;

    public b(com.google.android.exoplayer.i.p dataSource, String playlistUrl, k playlist,
             com.google.android.exoplayer.i.m bandwidthMeter, int[] variantIndices, int mode) {
        this.playlistUrl = playlistUrl;
    }
}
