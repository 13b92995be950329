/*
 * Decodes an HTTP reply to text and sorts its JSON body into abstract success or failure callbacks
 * for a fragment-bound subclass. Two envelope styles are accepted: a "code" field where "1000"
 * means success with text from "msg", and an "errno" field where "0" or "1" means success with
 * text from "error". Anything else, including a body that is not JSON, ends in the three-argument
 * onFailure with a fixed message.
 */
package com.sydedor.commonschool.testpackage;

import com.google.gson.Gson;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

/**
 * 网络请求处理(支持响应实体)
 *
 */
abstract class TextResponseHandler<F extends CommonFragment> extends com.b.a.a.g {
    /* 注意内存清理 */
    private WeakReference<F> ref;
    /**
     * Created on the first fromJson call and reused afterwards.
     */
    private Gson gson;

    public TextResponseHandler(F f) {
        this.a("UTF-8");
        ref = new WeakReference<F>(f);
    }

    // 响应成功
    public abstract void onSuccess(int statusCode, Header[] headers, String responseString, String msg);

    /* 响应失败 */
    public abstract void onFailure(int statusCode, Header[] headers, String errStr);

    /* 响应失败 */
    public abstract void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

    protected F getTarget() {
        // Returns null once the fragment has been collected, so subclasses must check the result.
        return ref.get();
    }

    @Override
    public void a(int statusCode, Header[] headers, byte[] responseBytes) {
        String temp = decodeBytes(responseBytes, f());
        Logger.error("TextHttpResponseHandler", temp);

        try {
            JSONObject json = new JSONObject(temp);
            /* 响应成功 */
            if (json.has("code")) {
                // getString coerces numbers, so a numeric code 1000 also matches; a missing "msg"
                // throws JSONException and lands in the catch as a failure.
                if (json.getString("code").equals("1000")) {
                    onSuccess(statusCode, headers, temp, json.getString("msg"));
                } else {
                    onFailure(statusCode, headers, json.getString("msg"));
                }
            } else if (json.has("errno")) {
                String errno = json.getString("errno");
                // For example, {"errno":0,"error":"ok"} calls onSuccess with "ok", while errno 2
                // calls onFailure with its error text.
                if (errno.equals("1") || errno.equals("0")) {
                    onSuccess(statusCode, headers, temp, json.getString("error"));
                } else {
                    onFailure(statusCode, headers, json.getString("error"));
                }
            } else {
                onFailure(statusCode, headers, "服务器数据错误！");
            }
        } catch (JSONException e) {
            onFailure(statusCode, headers, "服务器数据错误！");
            e.printStackTrace();
        }
    }

    @Override
    public void a(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
        // The decoded text may be null here when there were no bytes or the encoding is
        // unsupported.
        onFailure(statusCode, headers, decodeBytes(responseBytes, f()), throwable);
    }

    /**
     * 字节码解析
     */
    public static String decodeBytes(byte[] bytes, String encoding) {
        String result = null;
        try {
            // Null bytes give null; an unsupported encoding is logged and also gives null.
            result = bytes == null ? null : new String(bytes, encoding);
        } catch (UnsupportedEncodingException e) {
            Logger.error("TextHttpResponseHandler", "Encoding response into string failed = " + e);
        }

        // Remove unicode BOM.
        if (result != null && result.startsWith("\uFEFF")) {
            result = result.substring(1);
        }
        return result;
    }

    /**
     * json解析
     */
    protected <T> T fromJson(String json, Type type) {
        if (gson == null) {
            gson = new Gson();
        }

        return gson.fromJson(json, type);
    }
}
