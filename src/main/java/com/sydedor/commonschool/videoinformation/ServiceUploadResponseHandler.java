/*
 * Handles the submission response inside UploadImagesService and reports the outcome through
 * toasts and a broadcast. Both outcomes empty the moreDir directory, which holds the temporary
 * upload copies. Only success sends the UPLOADFINISH broadcast.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.widget.Toast;

import java.io.File;

import org.apache.http.Header;

import com.b.a.a.ah;
import com.sydedor.commonschool.api.StoragePaths;
import com.sydedor.commonschool.util.CacheUtil;
import com.sydedor.commonschool.util.Logger;

class ServiceUploadResponseHandler extends ah
{
    final UploadImagesService service;

    ServiceUploadResponseHandler(UploadImagesService service)
    {
        this.service = service;
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable)
    {
        Logger.error(UploadImagesService.TAG, "uploadImage onFailure:" + responseString);
        Toast.makeText(service.getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
        // The directory is cleared on failure too, so temporary copies do not accumulate when
        // submission fails.
        CacheUtil.clearDirectory(new File(StoragePaths.moreDir),service.getApplicationContext());
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString)
    {
        Logger.error(UploadImagesService.TAG, "onSuccess:" + responseString);
        Toast.makeText(service.getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
        CacheUtil.clearDirectory(new File(StoragePaths.moreDir), service.getApplicationContext());
        final Intent intent = new Intent();
        // Receivers registered for this action string learn that the upload finished. The intent
        // carries no extras.
        intent.setAction("com.sydedor.commonschool.videoinformation.UPLOADFINISH");
        service.sendBroadcast(intent);
    }

}
