/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * d.g: a DRM session. This stand-in plays no protected media, so opening one always fails with
 * "scheme not supported".
 */
package com.google.android.exoplayer.d;

public class g {
    public g(java.util.UUID uuid, android.os.Looper looper, f callback,
             java.util.HashMap<String, String> optionalKeyRequestParameters, android.os.Handler h, j listener)
            throws o {
        throw new o(1);
    }
}
