/*
 * Builds the key string that ImageUploader registers with its file recorder.
 */
package com.sydedor.commonschool.util;

import com.d.a.b.KeyGenerator;

import java.io.File;

 class UploadKeyGenerator implements KeyGenerator {
    final ImageUploader uploader;
    UploadKeyGenerator(ImageUploader uploader){
        this.uploader = uploader;
    }

    // Record key: upload key plus the reversed file path
    @Override
    public String gen(String imageUri, File image) {
        Logger.error(uploader.TAG, "key:" + imageUri);
        // For key "k" and path "/a/b.jpg" the result is "k_._gpj.b/a/".
        StringBuffer sb = new StringBuffer(image.getAbsolutePath()).reverse();
        return imageUri + "_._" + sb.toString();
    }
}
