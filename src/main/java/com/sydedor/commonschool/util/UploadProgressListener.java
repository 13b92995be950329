/*
 * Passes each progress value from the upload manager, unchanged, to the owning uploader's listener
 * when one is set.
 */
package com.sydedor.commonschool.util;

import com.d.a.b.UpProgressHandler;

 class UploadProgressListener implements UpProgressHandler {
    final ImageUploader uploader;
    UploadProgressListener(ImageUploader uploader){
        this.uploader = uploader;
    }
    @Override
    public void progress(String key, double percent) {
        if(uploader.listener != null){
            uploader.listener.onProgress(percent);
        }
    }
}
