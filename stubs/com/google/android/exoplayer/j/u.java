/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * j.u: the play/pause/seek controls over a player, in the terms a media controller uses (ints, ms).
 */
package com.google.android.exoplayer.j;

import com.google.android.exoplayer.k;

public class u {
    private final k player;

    public u(k player) {
        this.player = player;
    }

    public void start() {
        player.a(true);
    }

    public void pause() {
        player.a(false);
    }

    public int getDuration() {
        long duration = player.f();
        return duration < 0 ? 0 : (int) duration;
    }

    public int getCurrentPosition() {
        return player.f() < 0 ? 0 : (int) player.g();
    }

    public void seekTo(int ms) {
        long duration = player.f();
        player.a(duration < 0 ? 0 : Math.min(Math.max(0, ms), duration));
    }

    public boolean isPlaying() {
        return player.c();
    }

    public int getBufferPercentage() {
        return player.h();
    }

    public boolean canPause() {
        return true;
    }
}
