/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * e_2: the load control: how much media is buffered, in units of its allocator.
 */
package com.google.android.exoplayer;

public class e_2 {
    final com.google.android.exoplayer.i.l allocator;

    public e_2(com.google.android.exoplayer.i.l allocator) {
        this.allocator = allocator;
    }
}
