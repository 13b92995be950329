/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * i.l: hands out buffer segments of one size.
 */
package com.google.android.exoplayer.i;

public class l {
    final int segmentSize;

    public l(int segmentSize) {
        this.segmentSize = segmentSize;
    }
}
