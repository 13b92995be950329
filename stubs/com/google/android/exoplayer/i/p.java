/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * i.p: opens a URI for reading: http(s) (a reply that is not 2xx is an error), file, content and asset.
 */
package com.google.android.exoplayer.i;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class p {
    private final Context context;
    private final String userAgent;

    public p(Context c, String userAgent) {
        this.context = c.getApplicationContext() == null ? c : c.getApplicationContext();
        this.userAgent = userAgent;
    }

    public p(Context c, Object listener, String userAgent) {
        this(c, userAgent);
    }

    /** Opens the URI; the caller closes the stream. */
    public InputStream a(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no media uri");
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        if ("content".equals(scheme)) {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return in;
        }
        if ("asset".equals(scheme)) {
            return context.getAssets().open(uri.getPath().replaceFirst("^/", ""));
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            if (userAgent != null) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            int status = conn.getResponseCode();
            if (status < 200 || status > 299) {
                conn.disconnect();
                throw new IOException("HTTP " + status + " for " + uri);
            }
            return conn.getInputStream();
        }
        throw new IOException("unsupported uri scheme: " + uri);
    }
}
