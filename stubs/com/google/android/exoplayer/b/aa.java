/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * b.aa: picks the stream variants this device can play: here every one of them.
 */
package com.google.android.exoplayer.b;

import java.util.List;

public class aa {
    public static int[] a(android.content.Context c, List<?> formatWrappers, String[] allowedContainerMimeTypes,
                          boolean filterHdFormats) throws com.google.android.exoplayer.ag {
        int[] all = new int[formatWrappers == null ? 0 : formatWrappers.size()];
        for (int i = 0; i < all.length; i++) {
            all[i] = i;
        }
        return all;
    }
}
