/*
 * Stand-in for LitePal's LitePalApplication (the ORM library is not served by any registry):
 * an Application that keeps itself as the process-wide Context for the database and the code.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
