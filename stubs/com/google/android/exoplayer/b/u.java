/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * b.u: picks a stream variant from the measured bandwidth.
 */
package com.google.android.exoplayer.b;

public class u {
    final com.google.android.exoplayer.i.e bandwidthMeter;

    public u(com.google.android.exoplayer.i.e bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }
}
