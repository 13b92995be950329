/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * j.g: loads a stream's manifest. This stand-in plays no adaptive streams, so a load reports an
 * error (on the given looper), which the builders pass on as a player error.
 */
package com.google.android.exoplayer.j;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class g<T> {
    private final String url;

    public g(String url, Object dataSource, Object parser) {
        this.url = url;
    }

    public void a(Looper looper, final l<T> callback) {
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new IOException("adaptive stream manifests are not loaded by the player stand-in: " + url));
            }
        });
    }
}
