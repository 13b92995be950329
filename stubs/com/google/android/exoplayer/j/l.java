/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * j.l: told the result of a manifest load.
 */
package com.google.android.exoplayer.j;

public interface l<T> {
    void a(java.io.IOException e);

    void a(T manifest);
}
