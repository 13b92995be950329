/*
 * Stand-in for the async HTTP client's request handle (obfuscated name `x`, not served by any registry):
 * it posts a request's callbacks to the main thread and drops those still to come once it is cancelled.
 */
package com.b.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Future;

public class x {
    private final Handler main = new Handler(Looper.getMainLooper());
    volatile boolean cancelled;
    volatile Future<?> future;

    /** Cancels the request; returns false if it was already cancelled. */
    public boolean a(boolean mayInterrupt) {
        boolean first = !cancelled;
        cancelled = true;
        Future<?> f = future;
        if (f != null) {
            f.cancel(mayInterrupt);
        }
        return first;
    }

    void post(final Runnable callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    callback.run();
                }
            }
        });
    }
}
