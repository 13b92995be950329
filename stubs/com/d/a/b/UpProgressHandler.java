/*
 * Stand-in for the cloud upload SDK's UpProgressHandler (Qiniu Android SDK, not served under this name):
 * told the share of the file sent so far (0..1) while an upload runs.
 */
package com.d.a.b;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
