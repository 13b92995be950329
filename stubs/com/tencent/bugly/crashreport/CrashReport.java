/*
 * Stand-in for the Bugly crash-reporting service. The real SDK (com.tencent.bugly:crashreport) loads, but
 * it reports to its vendor's servers at start, which this machine must not reach. Crash logs stay local:
 * crash/CrashReporter writes them; this class only keeps what the app tells the service.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;
    private static String userId;

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
