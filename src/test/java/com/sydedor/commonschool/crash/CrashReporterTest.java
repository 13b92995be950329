package com.sydedor.commonschool.crash;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The crash log the application's handler writes when an exception is not caught. */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void anUncaughtExceptionIsWrittenToTheCrashLog() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread worker = new Thread("worker");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(worker,
                new IllegalStateException("boom", new ArithmeticException("cause")));
        String log = null;
        for (File file : new File(Environment.getExternalStorageDirectory(), "EDUAPP/log").listFiles()) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            if (file.getName().matches("crash_.*\\.txt") && text.contains("boom")) {
                log = text;
            }
        }
        assertTrue(log.contains("<<<<<- STACK_TRACE ->>>>>"));
        assertTrue(log.contains("java.lang.IllegalStateException: boom"));
        assertTrue(log.contains("java.lang.ArithmeticException: cause"));
        assertTrue(log.contains("<<<<<- versionName ->>>>>\n1.0.0"));
    }
}
