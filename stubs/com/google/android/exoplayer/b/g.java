/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * b.g: the source of a chunked (Smooth Streaming) stream. Such streams are not played by this
 * stand-in: preparing one fails, which the player reports as an error.
 */
package com.google.android.exoplayer.b;

import com.google.android.exoplayer.SampleSource_;

import java.io.IOException;

public class g implements SampleSource_ {
    public g(Object chunkSource, com.google.android.exoplayer.e_2 loadControl, int bufferSizeContribution,
             android.os.Handler h, n listener, int eventSourceId) {
    }

    @Override
    public void prepare() throws IOException {
        throw new IOException("chunked streams are not played by the player stand-in");
    }

    @Override
    public long durationMs() {
        return -1;
    }

    @Override
    public int videoWidth() {
        return 0;
    }

    @Override
    public int videoHeight() {
        return 0;
    }
}
