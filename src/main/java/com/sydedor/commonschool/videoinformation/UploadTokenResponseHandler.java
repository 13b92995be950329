/*
 * Receives the upload-token response for ShowImagePostActivity and starts the upload. The "data"
 * field of the response JSON and the token given to the constructor are passed to
 * activity.uploader.upload. A business failure or a success message shows the same toast text
 * instead.
 */
package com.sydedor.commonschool.videoinformation;

import android.widget.Toast;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

class UploadTokenResponseHandler extends JsonResponseHandler
{
    final ShowImagePostActivity activity;
    final String                token;

    UploadTokenResponseHandler(ShowImagePostActivity activity, String token)
    {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorMsg, Throwable throwable)
    {
        Toast.makeText(activity, "上传失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String dataElem, String msg)
    {
        // the response carries the upload token, so it is not logged
        Logger.error(ShowImagePostActivity.TAG, "getUploadToken");
        try
        {
            // dataElem is itself JSON and is reassigned to its "data" string.
            JSONObject obj = new JSONObject(dataElem);
            dataElem = obj.getString("data");
            // activity.uploader must already exist. The second argument is the response data, and
            // the third is the constructor's token.
            activity.uploader.upload(activity, dataElem, token);
        }
        catch (JSONException e)
        {
            // Data that cannot be parsed, or a missing "data" field, only prints the trace: no
            // toast is shown and no upload starts.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String datumString)
    {
        Logger.error(ShowImagePostActivity.TAG, "getUploadToken" + datumString);
        Toast.makeText(activity, "上传失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
    }

}
