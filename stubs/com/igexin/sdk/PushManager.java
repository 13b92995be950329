/*
 * Stand-in for the push service's PushManager (vendor SDK, not served by any registry): a singleton with
 * an on/off flag. Once initialized it gives the device a client id, a random UUID made once and kept in
 * the app's SharedPreferences. No connection is made.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final String PREFS = "push_manager";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final PushManager INSTANCE = new PushManager();
    private boolean initialized;
    private boolean turnedOn;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_CLIENT_ID, null) == null) {
            prefs.edit().putString(KEY_CLIENT_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        initialized = true;
    }

    public synchronized boolean isPushTurnedOn(Context context) {
        return turnedOn;
    }

    public synchronized void turnOnPush(Context context) {
        turnedOn = true;
    }

    public synchronized void turnOffPush(Context context) {
        turnedOn = false;
    }

    /** The client id, or null before initialize(..). */
    public synchronized String getClientid(Context context) {
        if (!initialized) {
            return null;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, null);
    }
}
