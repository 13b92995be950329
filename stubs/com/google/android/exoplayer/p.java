/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * p: the player that m.a(..) makes, a small state machine. Preparing reads the renderers' sources on
 * the playback thread (an unreachable URL, an HTTP error or media it can't read gives the error
 * state); then it is ready. While ready and playing, the position advances with the clock, and at the
 * duration the state becomes ended. Listener calls are posted on the main looper. Nothing is drawn or
 * heard.
 */
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class p implements k {
    static final int IDLE = 1;
    static final int PREPARING = 2;
    static final int READY = 4;
    static final int ENDED = 5;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final HandlerThread playbackThread = new HandlerThread("player");
    private final Handler playback;
    private final CopyOnWriteArrayList<n> listeners = new CopyOnWriteArrayList<n>();
    private final int[] selectedTracks;
    private int state = IDLE;
    private boolean playWhenReady;
    /** The position at clockBase; while playing the position runs on from here with the clock. */
    private long positionMs;
    private long clockBase = SystemClock.elapsedRealtime();
    private long durationMs = -1;
    /** Bumped by every prepare, stop and release, so the result of an older prepare is dropped. */
    private int generation;
    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            if (state != READY || !playWhenReady || durationMs <= 0) {
                return;
            }
            long now = g();
            if (now >= durationMs) {
                positionMs = durationMs;
                clockBase = SystemClock.elapsedRealtime();
                setState(ENDED);
            } else {
                main.postDelayed(this, durationMs - now);
            }
        }
    };

    p(int rendererCount) {
        selectedTracks = new int[rendererCount];
        playbackThread.start();
        playback = new Handler(playbackThread.getLooper());
    }

    @Override
    public void a(n listener) {
        listeners.add(listener);
    }

    @Override
    public void a(int rendererIndex, int trackIndex) {
        selectedTracks[rendererIndex] = trackIndex;
    }

    @Override
    public int a(int rendererIndex) {
        return selectedTracks[rendererIndex];
    }

    @Override
    public void a(final bb... renderers) {
        final int prepareId = ++generation;
        main.removeCallbacks(endCheck);
        durationMs = -1;
        setState(PREPARING);
        final List<SampleSource_> sources = new ArrayList<SampleSource_>();
        for (bb renderer : renderers) {
            SampleSource_ s = renderer == null ? null : renderer.source();
            if (s != null && !sources.contains(s)) {
                sources.add(s);
            }
        }
        playback.post(new Runnable() {
            @Override
            public void run() {
                IOException error = null;
                try {
                    for (SampleSource_ s : sources) {
                        s.prepare();
                    }
                } catch (IOException e) {
                    error = e;
                } catch (RuntimeException e) {
                    error = new IOException(e);
                }
                final IOException failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (prepareId != generation) {
                            return;
                        }
                        if (failure != null) {
                            fail(failure);
                        } else {
                            ready(renderers, sources);
                        }
                    }
                });
            }
        });
    }

    private void ready(bb[] renderers, List<SampleSource_> sources) {
        for (SampleSource_ s : sources) {
            durationMs = Math.max(durationMs, s.durationMs());
        }
        if (durationMs >= 0 && positionMs > durationMs) {
            positionMs = durationMs;
        }
        clockBase = SystemClock.elapsedRealtime();
        for (bb renderer : renderers) {
            if (renderer != null) {
                renderer.prepared();
            }
        }
        setState(READY);
        scheduleEnd();
    }

    private void fail(IOException cause) {
        state = IDLE;
        final j_2 error = new j_2(cause);
        final boolean pwr = playWhenReady;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (n listener : listeners) {
                    listener.a(error);
                }
                for (n listener : listeners) {
                    listener.a(pwr, IDLE);
                }
            }
        });
    }

    @Override
    public void a(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = g();
        clockBase = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        scheduleEnd();
        final boolean pwr = playWhenReady;
        final int s = state;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (n listener : listeners) {
                    listener.a(pwr, s);
                }
                for (n listener : listeners) {
                    listener.b();
                }
            }
        });
    }

    @Override
    public void a(long positionMs) {
        long target = Math.max(0, positionMs);
        if (durationMs >= 0) {
            target = Math.min(target, durationMs);
        }
        this.positionMs = target;
        clockBase = SystemClock.elapsedRealtime();
        if (state == ENDED) {
            setState(READY);
        }
        scheduleEnd();
    }

    @Override
    public void d() {
        generation++;
        main.removeCallbacks(endCheck);
        positionMs = g();
        clockBase = SystemClock.elapsedRealtime();
        if (state != IDLE) {
            setState(IDLE);
        }
    }

    @Override
    public void e() {
        generation++;
        main.removeCallbacks(endCheck);
        positionMs = g();
        state = IDLE;
        playbackThread.quit();
    }

    @Override
    public int b() {
        return state;
    }

    @Override
    public long g() {
        long now = positionMs;
        if (state == READY && playWhenReady) {
            now += SystemClock.elapsedRealtime() - clockBase;
        }
        return durationMs >= 0 ? Math.min(now, durationMs) : now;
    }

    @Override
    public boolean c() {
        return playWhenReady;
    }

    @Override
    public Looper a() {
        return playbackThread.getLooper();
    }

    /** Messages to renderers (the surface): nothing is drawn here, so they have no receiver. */
    @Override
    public void a(bb target, int messageType, Object msg) {
    }

    @Override
    public void b(bb target, int messageType, Object msg) {
    }

    @Override
    public long f() {
        return durationMs;
    }

    @Override
    public int h() {
        return state >= READY ? 100 : 0;
    }

    private void setState(int newState) {
        state = newState;
        final boolean pwr = playWhenReady;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (n listener : listeners) {
                    listener.a(pwr, newState);
                }
            }
        });
    }

    private void scheduleEnd() {
        main.removeCallbacks(endCheck);
        if (state == READY && playWhenReady && durationMs > 0) {
            main.postDelayed(endCheck, Math.max(0, durationMs - g()));
        }
    }
}
