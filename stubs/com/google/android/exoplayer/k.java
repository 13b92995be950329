/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * k: the player. f() (duration) and h() (buffered percentage) are used only by the stand-in's own
 * player control (j.u).
 */
package com.google.android.exoplayer;

public interface k {
    void a(n listener);

    void a(int rendererIndex, int trackIndex);

    int a(int rendererIndex);

    void d();

    void a(bb... renderers);

    void a(boolean playWhenReady);

    void a(long positionMs);

    void e();

    int b();

    long g();

    boolean c();

    android.os.Looper a();

    void a(bb target, int messageType, Object msg);

    void b(bb target, int messageType, Object msg);

    /** The duration in ms, or -1 while unknown. */
    long f();

    /** How much of the media is buffered, 0..100. */
    int h();
}
