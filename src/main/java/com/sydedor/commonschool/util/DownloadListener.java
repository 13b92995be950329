/*
 * Callbacks for a download: byte progress, the saved file path, or a failure message.
 */
package com.sydedor.commonschool.util;

public interface DownloadListener {
    public void onProgress(long read, long target);
    public void onSuccess(String filePath);
    public void onFailure(String error);
}
