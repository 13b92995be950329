/*
 * Handles the submission response for ShowImagePostActivity. A business success closes the
 * activity with result code 3. A business failure or a success message leaves the activity open
 * and shows the same toast text.
 */
package com.sydedor.commonschool.videoinformation;

import android.widget.Toast;

import org.apache.http.Header;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

class ImageUploadResponseHandler extends JsonResponseHandler
{
    final ShowImagePostActivity activity;

    ImageUploadResponseHandler(ShowImagePostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorMsg, Throwable throwable)
    {
        Logger.error(ShowImagePostActivity.TAG, "uploadImage onFailure:" +errorMsg );
        Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String dataElem, String msg)
    {
        Logger.error(ShowImagePostActivity.TAG, "onSuccess:" + dataElem);
        Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
        // Result code 3 is what the caller receives in onActivityResult. It is set before finish
        // so that it is delivered.
        activity.setResult(3);
        activity.finish();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String datumString)
    {
        Logger.error(ShowImagePostActivity.TAG, "uploadImage onError:" + datumString);
        Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
    }
}
