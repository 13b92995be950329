/*
 * Stand-in for the obfuscated video player library (com.google.android.exoplayer.*, not served by any
 * registry; a renderer can't be had here). Only the members the app calls.
 * a.b: watches HDMI audio plugging between a() (register) and b() (unregister) and tells its
 * listener when the capabilities change.
 */
package com.google.android.exoplayer.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class b {
    private final Context context;
    private final e listener;
    private a current;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (isInitialStickyBroadcast()) {
                return;
            }
            a caps = a.from(intent);
            if (!caps.equals(current)) {
                current = caps;
                listener.a(caps);
            }
        }
    };

    public b(Context c, e listener) {
        this.context = c;
        this.listener = listener;
    }

    public void a() {
        current = a.from(context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG)));
    }

    public void b() {
        context.unregisterReceiver(receiver);
    }
}
