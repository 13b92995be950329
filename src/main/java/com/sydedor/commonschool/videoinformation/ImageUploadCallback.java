/*
 * Drives the image uploads for ShowImagePostActivity one after another. Each success records the
 * returned key and then either uploads the next path or, after the last one, calls submit.
 */
package com.sydedor.commonschool.videoinformation;

import android.widget.Toast;

import java.math.BigDecimal;

import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.UploadListener;

class ImageUploadCallback implements UploadListener
{
    final ShowImagePostActivity activity;

    ImageUploadCallback(ShowImagePostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result)
    {
        Logger.error(ShowImagePostActivity.TAG, "uploadImageFinsh=" + result);
        // Every key gets a leading comma, so uploads returning k1 and then k2 append ",k1,k2".
        activity.imageKeys.append("," + result);
        // currentIndex is the index just uploaded, so reaching size()-1 means every path is done.
        if(activity.currentIndex == activity.imagePaths.size()-1)
        {
            activity.submit();
        }
        else
        {
            if(activity.currentIndex!=activity.imagePaths.size()-1)
            {
                activity.currentIndex++;
            }
            activity.uploadImage(activity.imagePaths.get(activity.currentIndex));
        }
    }

    @Override
    public void onProgress(double progress)
    {
        Logger.error(ShowImagePostActivity.TAG, "uploadProgress=" + progress);
        // Rounds to two places, then scales and truncates: 0.456 becomes 0.46 and logs 46. The
        // value is only logged.
        BigDecimal bd = new BigDecimal(progress);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        int builder = (int) (bd.doubleValue() * 100);
        Logger.error(ShowImagePostActivity.TAG, "uploadProgress=" + builder);
    }

    @Override
    public void onError(String error)
    {
        Logger.error(ShowImagePostActivity.TAG, "uploadFailure");
        // The chain stops here; no further image is uploaded.
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
    }

}
