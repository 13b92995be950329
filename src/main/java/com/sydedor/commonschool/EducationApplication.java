/*
 * Application subclass, built on LitePalApplication, whose onCreate starts Bugly crash reporting,
 * stores itself in a static field, creates the cookieStore object and installs CrashReporter's
 * uncaught-exception handler. That handler is set to save to external storage and to pass each
 * crash on to the previous handler. Other code reaches the application through getContext,
 * getCookieStore and getAppVersionName.
 */
package com.sydedor.commonschool;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.b.a.a.v;
import com.sydedor.commonschool.crash.CrashReporter;
import com.tencent.bugly.crashreport.CrashReport;

import org.litepal.LitePalApplication;

/**
 *自己定义Application ，主要作用Http请求进行初始 、bugly crash错误
 *
 */

public class EducationApplication extends LitePalApplication {
    /**
     * Set in onCreate, so getContext returns null if it is called before the application has been
     * created.
     */
    private static EducationApplication instance;
    private v cookieStore;

    @Override
    public void onCreate() {
        super.onCreate();
        initBugly();
        instance = this;
        cookieStore = new v(getApplicationContext());
        CrashReporter.getInstance().init(this, true, true);
    }

    /** The application context, for code that has none of its own. */
    public static Context getContext() {
        return instance;
    }

    public v getCookieStore() {
        return cookieStore;
    }

    public String getAppVersionName(){
        // Falls back to "1.0" when the package lookup throws or reports a null or empty version
        // name.
        String versionName="1.0";
        try{
            PackageInfo packageInfo=getPackageManager().getPackageInfo(getPackageName(),0);
            versionName=packageInfo.versionName;
            if(versionName==null|| versionName.length()<=0){
                versionName="1.0";
            }
        }catch (Exception e){
        }
        return versionName;
    }
    //bugly错误日志
    private void initBugly(){

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

}
