/*
 * Holds the single CrashReporter that CrashReporter.getInstance returns, created when this class
 * is loaded.
 */
package com.sydedor.commonschool.crash;

/**
 * CrashReporter 单例持有类
 */
final class CrashReporterHolder {
    public static final CrashReporter INSTANCE = new CrashReporter();
}
