/*
 * Receives the outcome of an ImageUploader upload: the generated file name on success, a message
 * on error, and progress as reported.
 */
package com.sydedor.commonschool.util;

public interface UploadListener {
    public void onSuccess(String attachment);
    public void onError(String msg);
    public void onProgress(double percent);
}
