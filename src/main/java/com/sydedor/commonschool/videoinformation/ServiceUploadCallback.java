/*
 * Service version of the image upload chain. Each successful upload deletes its temporary copy,
 * appends the returned key to imageKeys, and then either uploads the next path or calls submit
 * after the last one. An error shows a toast, and no further upload is started.
 */
package com.sydedor.commonschool.videoinformation;

import android.widget.Toast;

import java.io.File;
import java.math.BigDecimal;

import com.sydedor.commonschool.api.StoragePaths;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.UploadListener;

class ServiceUploadCallback implements UploadListener
{
    final UploadImagesService service;

    ServiceUploadCallback(UploadImagesService service)
    {
        this.service = service;
    }

    @Override
    public void onSuccess(String result)
    {
        Logger.error(UploadImagesService.TAG, "uploadImageFinsh=" + result);
        // The uploaded copy is a temporary file in moreDir (made by TokenUploadTask); it is
        // deleted, and the delete result is ignored.
        if(service.tempFilePath.startsWith(StoragePaths.moreDir)){
            File file = new File(service.tempFilePath);
            file.delete();
        }
        // Keys are comma-prefixed, so results k1 and then k2 append ",k1,k2".
        service.imageKeys.append("," + result);
        // currentIndex reaching size()-1 means the last path was just uploaded.
        if(service.currentIndex == service.imagePaths.size() - 1)
        {
            service.submit();
        }
        else
        {
            if(service.currentIndex != service.imagePaths.size() - 1)
            {
                service.currentIndex++;
            }
            service.uploadImage(service.imagePaths.get(service.currentIndex));
        }
    }

    @Override
    public void onProgress(double progress)
    {
        Logger.error(UploadImagesService.TAG, "uploadProgress=" + progress);
        // Rounds to two decimals, then scales and truncates for the log: 0.456 gives 0.46 and then
        // 46.
        BigDecimal bd = new BigDecimal(progress);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        int builder = (int) (bd.doubleValue() * 100);
        Logger.error(UploadImagesService.TAG, "uploadProgress=" + builder);
    }

    @Override
    public void onError(String error)
    {
        Logger.error(UploadImagesService.TAG, "uploadFailure");
        // The chain stops here; no further image is uploaded.
        Toast.makeText(service.getApplicationContext(), error, Toast.LENGTH_LONG).show();
    }

}
