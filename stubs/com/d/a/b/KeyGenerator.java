/*
 * Stand-in for the cloud upload SDK's KeyGenerator (Qiniu Android SDK, not served under this name):
 * makes the key under which the record of a resumable upload is kept.
 */
package com.d.a.b;

import java.io.File;

public interface KeyGenerator {
    String gen(String key, File file);
}
