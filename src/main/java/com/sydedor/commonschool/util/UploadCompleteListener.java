/*
 * Turns the upload manager's completion callback into a success or error call on the owning
 * uploader's listener.
 */
package com.sydedor.commonschool.util;

import com.d.a.a.ResponseInfo;
import com.d.a.b.UpCompletionHandler;

import org.json.JSONObject;

 class UploadCompleteListener implements UpCompletionHandler {
    final ImageUploader uploader;
    UploadCompleteListener(ImageUploader uploader){
        this.uploader = uploader;
    }

    @Override
    public void complete(String key, ResponseInfo info,
                           JSONObject response) {
        Logger.error(uploader.TAG, "String" + key);
        Logger.error(uploader.TAG, "ResponseInfo" + info.toString());
        // When info.c() is true, the listener receives the uploader's current fileName, not the
        // key argument; otherwise it gets a fixed failure message.
        if (info.c()) {
            if(uploader.listener != null){
                uploader.listener.onSuccess(uploader.fileName);
            }
        }
        else {
            if(uploader.listener != null){
                uploader.listener.onError("上传失败");
            }
        }
    }

}
