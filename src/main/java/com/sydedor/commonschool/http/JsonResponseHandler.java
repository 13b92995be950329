/*
 * Abstract handler that decodes the response bytes to text, using f() as the charset name, and
 * removes a leading byte order mark. It then routes by the JSON "code" or "errno" field to
 * onBusinessSuccess or onSuccessMessage, or opens ForceUpdateDialogActivity for codes 2001 and
 * 995. On the failure path, the body is decoded the same way and passed to onBusinessFailure.
 */
package com.sydedor.commonschool.http;

import android.content.Intent;

import com.b.a.a.g;
import com.google.gson.Gson;
import com.sydedor.commonschool.EducationApplication;
import com.sydedor.commonschool.activities.ForceUpdateDialogActivity;
import com.sydedor.commonschool.util.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseHandler extends g {
    private Gson gson;

    public abstract void onBusinessSuccess(int statusCode, Header[] headers,
                                           String responseString, String message);

    public abstract void onBusinessFailure(int statusCode, Header[] headers,
                                           String responseString, Throwable throwable);

    public abstract void onSuccessMessage(int statusCode, Header[] headers,
                                          String responseString);

    public JsonResponseHandler() {
        this("UTF-8");
    }

    public JsonResponseHandler(String encoding) {
        a(encoding);
    }

    /**
     * For a body of {"code":"1000","msg":"ok"}, onBusinessSuccess receives the raw text and "ok".
     * JSONObject.getString turns a numeric 1000 into "1000", so numeric codes match too.
     */
    @Override
    public void a(int statusCode, Header[] headers,
                  byte[] responseBytes) {
        Logger.error("TextHttpResponseHandler", "onSuccess got data");

        String rawJsonData = decodeBody(responseBytes, f());
        JSONObject response = null;
        String errno = "";
        String code = "";
        try {
            response = new JSONObject(rawJsonData);

            // A "code" field takes precedence: "errno" is looked at only when "code" is absent.
            if(response.has("code")) {
                code = response.getString("code");
                if ("1000".equals(code)) {
                    onBusinessSuccess(statusCode, headers, rawJsonData, response.getString("msg"));
                } else if("2001".equals(code)){
                    Intent intent = new Intent(EducationApplication.getContext(), ForceUpdateDialogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    EducationApplication.getContext().startActivity(intent);
                } else if("995".equals(code)){
                    Intent intent = new Intent(EducationApplication.getContext(), ForceUpdateDialogActivity.class);
                    intent.putExtra("ACTION", "login");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    EducationApplication.getContext().startActivity(intent);
                } else {
                    onSuccessMessage(statusCode, headers, response.getString("msg"));
                }
            }
            else if(response.has("errno")) {
                errno = response.getString("errno");
                // Both "1" and "0" count as success. The message comes from the "error" field.
                if ("1".equals(errno) || "0".equals(errno)) {
                    onBusinessSuccess(statusCode, headers, rawJsonData, response.getString("error"));
                } else {
                    onSuccessMessage(statusCode, headers, response.getString("error"));
                }
            } else {
                // A body with neither field gets the fixed server-data-error message.
                onSuccessMessage(statusCode, headers, "服务器数据错误！");
            }

        } catch (JSONException e) {
            onSuccessMessage(statusCode, headers, "服务器数据错误！");
            e.printStackTrace();
            return;
        }

    }

    @Override
    public void a(int statusCode, Header[] headers,
                  byte[] responseBytes, Throwable throwable) {
        Logger.error("TextHttpResponseHandler", "onFailure got data");
        onBusinessFailure(statusCode, headers,
                decodeBody(responseBytes, f()), throwable);
    }

    /**
     * Returns null for null bytes or an unsupported charset.
     */
    private static String decodeBody(byte[] bytes, String charset) {
        UnsupportedEncodingException error;
        String jsonString;
        try {
            jsonString = bytes == null ? null : new String(bytes, charset);
            // A leading U+FEFF byte order mark is dropped so the text starts at the JSON itself.
            if (jsonString != null && jsonString.startsWith("\uFEFF"))
                jsonString = jsonString.substring(1);
            return jsonString;
        } catch (UnsupportedEncodingException e) {
            error = e;
            Logger.error("TextHttpResponseHandler",
                    "Encoding response into string failed");
            error.printStackTrace();
            return null;
        }
    }

    protected <T> T fromJson(String json, Class<T> classOfT) {
        // Gson is created on first use and then reused by this handler instance.
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(json, classOfT);
    }

    protected <T> T fromJson(String json, Type typeOfT) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(json, typeOfT);
    }
}
