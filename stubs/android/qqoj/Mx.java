/*
 * Stand-in for android.qqoj.Mx, an unknown outside SDK that WelcomeActivity calls at attachBaseContext
 * (start) and on the BACK key (a). What it did is not known; this stand-in does nothing, so the screen
 * behaves as its own code says.
 */
package android.qqoj;

import android.app.Activity;
import android.content.Context;

public class Mx {
    public static void start(Context context) {
    }

    public static void a(Context context, Activity activity, int code) {
    }
}
