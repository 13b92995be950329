package com.sydedor.commonschool.videoinformation;

import android.widget.Toast;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.b.a.a.ah;
import com.sydedor.commonschool.util.Logger;

class ServiceTokenResponseHandler extends ah
{
    final UploadImagesService service;
    final String                token;

    ServiceTokenResponseHandler(UploadImagesService service, String token)
    {
        this.service = service;
        this.token = token;
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable)
    {
        Toast.makeText(service.getApplicationContext(), "上传失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString)
    {
        // the response carries the upload token, so it is not logged
        Logger.error(UploadImagesService.TAG, "getUploadToken onSuccess()");

        try
        {

            // Invalid JSON or a missing "data" field is printed and reported with a toast; no
            // upload starts.
            JSONObject obj = new JSONObject(responseString);
            String dataElem = obj.getString("data");
            // The "data" field becomes TokenUploadTask's token; the copy then runs on an AsyncTask
            // worker thread.
            new TokenUploadTask(this, dataElem).execute();

        }
        catch (JSONException e)
        {

            e.printStackTrace();
            Toast.makeText(service.getApplicationContext(), "上传失败", Toast.LENGTH_LONG).show();
        }
    }

}
