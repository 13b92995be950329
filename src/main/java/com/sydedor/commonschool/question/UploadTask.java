/*
 * Runs once an upload token has arrived. In the background it encrypts the chosen file into
 * moreDir, named by the answer card id, and stores the resulting path in the activity's extraText.
 * Back on the main thread it hands that path and the token to the activity's image uploader.
 */
package com.sydedor.commonschool.question;

import android.os.AsyncTask;

import com.sydedor.commonschool.api.StoragePaths;
import com.sydedor.commonschool.util.FileCipher;
import com.sydedor.commonschool.util.Logger;

/**
 * 获取token成功后，异步加密，加密成功后上传图片
 */
class UploadTask extends AsyncTask {
    final UploadTokenCallback uploader;
    final String token;

    UploadTask(UploadTokenCallback uploader, String token) {
        this.uploader = uploader;
        this.token = token;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        uploader.activity.extraText = FileCipher.encrypt(uploader.filePath, "FILE_CIPHER_KEY_PLACEHOLDER",
                StoragePaths.moreDir
                        + "/" + uploader.activity.answerCardId);//异步加密图片

        Logger.error(DoHomeworkExerciseActivity.TAG, "mTempFilePath --------" + uploader.activity.extraText);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        uploader.activity.imageUploader.upload(uploader.activity.getApplicationContext(), token, uploader.activity.extraText);
    }
}
