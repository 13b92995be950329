/*
 * Runnable that opens the given screen and then finishes WelcomeActivity, so the welcome screen is
 * not left on the back stack.
 */
package com.sydedor.commonschool.activities;

import android.content.Intent;

class StartActivityRunnable implements Runnable {

    final WelcomeActivity activity;
    final Intent intent;

    StartActivityRunnable(final WelcomeActivity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
        activity.finish();
    }
}
