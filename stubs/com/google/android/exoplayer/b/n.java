/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * b.n: what a chunked stream source reports while it loads.
 */
package com.google.android.exoplayer.b;

public interface n {
    void a(int sourceId, long length, int type, int trigger, r format, long mediaStartTimeMs, long mediaEndTimeMs);

    void a(int sourceId, long bytesLoaded, int type, int trigger, r format, long mediaStartTimeMs,
           long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);

    void b(int sourceId, long bytesLoaded);

    void a(int sourceId, java.io.IOException e);

    void a(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs);

    void a(int sourceId, r format, int trigger, long mediaTimeMs);
}
