/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * d.j: what a DRM session reports.
 */
package com.google.android.exoplayer.d;

public interface j {
    void a();

    void a(Exception e);
}
