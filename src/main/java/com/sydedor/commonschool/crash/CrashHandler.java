/*
 * Uncaught-exception handler that writes a crash report file, then may pass the exception on to
 * whichever handler was the default when it was built. For each crash it puts the app version, the
 * readable static fields of android.os.Build and the stack trace of the throwable and its causes
 * into one map. It then writes every map entry to a timestamped text file, on external storage or
 * in app-private storage. CrashReporter.init creates it and installs it as the default handler.
 */
package com.sydedor.commonschool.crash;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.sydedor.commonschool.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 后台处理程序异常类，异常捕获机制备份
 *
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    /**
     * Shared across crashes; each new collection overwrites the same keys.
     */
    private ConcurrentHashMap<String, String> deviceInfo;
    private boolean saveToExternal;
    private boolean callDefaultHandler;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private static String lastTag;
    private static int lastCode;

    /**
     * Constructor.
     * @param context application context
     * @param saveToExternal flag for whether save crash data to external storage
     * @param callDefaultHandler flag for whether call default uncaughtException handler
     */
    public CrashHandler(Context context, boolean saveToExternal, boolean callDefaultHandler) {
        this.saveToExternal = saveToExternal;
        // Only an Application context is accepted, so the handler never keeps a reference to an
        // activity.
        if (context instanceof Application) {
            this.context = context;
        } else {
            throw new IllegalArgumentException("ExcptHandler: must take Application context");
        }
        this.callDefaultHandler = callDefaultHandler;
        // Captured now, so this is whatever handler was installed before CrashReporter.init
        // replaced it.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.deviceInfo = new ConcurrentHashMap<String, String>();
        this.lastTag = "";
        this.lastCode = -1;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        throwable.printStackTrace();
        handleException(throwable);
        // Delegation runs after the report is written, so the file already exists even if the
        // previous handler ends the process.
        if (true == this.callDefaultHandler && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * 处理crash信息，收集错误信息，生成崩溃报告
     *
     * @param throwable
     * @return always true
     */
    private boolean handleException(Throwable throwable) {
        if (null == throwable) {
            return true;
        }

        collectDeviceInfo(context);
        collectStackTrace(throwable);
        return true;
    }

    /**
     * Collect device and app information
     * @param context
     */
    private void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (null != pi) {
                // A null version name is stored as "not set"; the version code is turned into a
                // string by concatenating it with an empty string.
                deviceInfo.put(
                        "versionName",
                        pi.versionName == null ? "not set" : pi.versionName);
                deviceInfo.put("versionCode", "" + pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("ExcptHandler",
                    "Error while collect package info");
            e.printStackTrace();
        }

        // Reading with a null receiver works only for static fields. A field that fails is logged
        // and skipped, so one failure does not stop the rest.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                Logger.error("ExcptHandler",
                        "Error while collect crash info");
                e.printStackTrace();
            }
        }
    }

    /**
     * Collect stack trace info
     * @param throwable
     */
    private void collectStackTrace(Throwable throwable) {
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        throwable.printStackTrace(printWriter);
        // Each cause in the chain is printed after the top throwable, so the origin of a wrapped
        // exception also lands in STACK_TRACE.
        Throwable cause = throwable.getCause();
        while (null != cause) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = info.toString();
        deviceInfo.put("STACK_TRACE", result);

        writeLogFile();
    }

    /**
     * Write all device info and exception info to a log file
     */
    private void writeLogFile() {
        // Names follow the pattern crash_yyyy-MM-dd_HH-mm-ss.txt. Two crashes in the same second
        // share a name, and the later write replaces the earlier file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String time = sdf.format(new Date());
        String filename = "crash_" + time + ".txt";

        // write to external storage if user set
        FileOutputStream fos = null;
        try {
            // External storage is used only when saveToExternal is set and the media is mounted.
            // The path is the canonical external root plus /EDUAPP/log/, with missing directories
            // created.
            if (true == this.saveToExternal) {
                if ((Environment.getExternalStorageState() != null)
                        && (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))) {
                    String sdcard = Environment.getExternalStorageDirectory().getCanonicalPath();
                    String path = sdcard + "/EDUAPP/log/";

                    File dir = new File(path);
                    dir.mkdirs();
                    File file = new File(dir.getCanonicalPath() + "/" + filename);
                    file.createNewFile();
                    fos = new FileOutputStream(file);
                }
            }
            else {
                fos = context.openFileOutput(filename, context.MODE_PRIVATE);
            }
            // If external storage was asked for but is not mounted, fos is still null here, and
            // the report falls back to app-private storage.
            if (null == fos) {
                fos = context.openFileOutput(filename, context.MODE_PRIVATE);
            }

            // Each entry is written as a <<<<<- key ->>>>> line, then the value, then a blank
            // line, in the map's iteration order.
            for (String key : deviceInfo.keySet()) {
                // separator
                fos.write("<<<<<- ".getBytes());
                fos.write(key.getBytes());
                fos.write(" ->>>>>".getBytes());
                fos.write("\n".getBytes());
                fos.write(deviceInfo.get(key).getBytes());
                fos.write("\n".getBytes());
                fos.write("\n".getBytes());
            }
            if (null == fos) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released even when a write throws.
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
