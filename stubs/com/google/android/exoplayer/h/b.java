/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * h.b: the chunks of a Smooth Streaming stream.
 */
package com.google.android.exoplayer.h;

public class b {
    public b(com.google.android.exoplayer.j.g<d> manifestFetcher, a trackSelector,
             com.google.android.exoplayer.i.p dataSource, com.google.android.exoplayer.b.u formatEvaluator,
             long liveEdgeLatencyMs) {
    }
}
