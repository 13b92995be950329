/*
 * Prepares the file for UploadImagesService off the main thread, then starts the upload.
 * doInBackground stores the path returned by FileCipher.createTempCopy in service.tempFilePath.
 * onPostExecute then runs on the main thread and uploads that path with this task's token. Because
 * onPostExecute always follows doInBackground, the path is set before upload reads it.
 */
package com.sydedor.commonschool.videoinformation;

import android.os.AsyncTask;

import com.sydedor.commonschool.api.StoragePaths;
import com.sydedor.commonschool.util.FileCipher;
import com.sydedor.commonschool.util.Logger;

class TokenUploadTask extends AsyncTask
{
    final ServiceTokenResponseHandler responseHandler;
    final String token;
    TokenUploadTask(ServiceTokenResponseHandler responseHandler, String token)
    {
        this.responseHandler = responseHandler;
        this.token = token;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        // The first argument comes from the handler's token field, while upload later uses this
        // task's own token, which is the response data.
        responseHandler.service.tempFilePath = FileCipher.createTempCopy(responseHandler.token,"aksjdflkasflak", StoragePaths.moreDir);
        Logger.error(UploadImagesService.TAG,"mTempFilePath --------" + responseHandler.service.tempFilePath);
        return null;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        responseHandler.service.uploader.upload(responseHandler.service.getApplicationContext(), token, responseHandler.service.tempFilePath);
    }
}
