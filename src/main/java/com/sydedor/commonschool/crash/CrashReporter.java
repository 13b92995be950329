package com.sydedor.commonschool.crash;

import android.app.Application;
import android.content.Context;

/**
 * 崩溃上报初始化功能类
 *
 */
public final class CrashReporter {
    private Context appContext;
    private CrashHandler handler;
    CrashReporter() {}

    public static CrashReporter getInstance() {
        return CrashReporterHolder.INSTANCE;
    }

    /**
     * Initialize the crash reporter
     * @param context        application context
     * @param saveToExternal 是否将crash信息保存到外部存储设置，需在Manifest里添加WRITE_EXTERNAL_STORAGE 权限
     * @param callDefaultHandler whether need to call default uncaughtException handler or not.
     */
    public  void init(Context context, boolean saveToExternal,
                      boolean callDefaultHandler){
        if (! (context instanceof Application)) {
            throw new IllegalArgumentException("UncaughtExcptHandler: must take Application context");
        }
        this.appContext = context;
        handler = new CrashHandler(appContext, saveToExternal, callDefaultHandler);

        /* Replace the default UncaughtExceptionHandler with CrashHandler. */
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

}
