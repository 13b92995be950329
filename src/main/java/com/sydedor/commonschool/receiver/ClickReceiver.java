/*
 * Handles a tap on a push notification, whose JSON arrives in the content extra. If the message
 * has an ip, it becomes the API base URL and is saved to preferences. prof_type then picks the
 * screen: 21 queries the task state from the server and TaskStatusCallback opens the exercise or
 * the report, 22, 23 and 26 open the video detail page, and 27, 28 and 32 open the practice
 * report. Any other type, or a missing required field, opens nothing.
 */
package com.sydedor.commonschool.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.b.a.a.z;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.http.HttpRequestManager;
import com.sydedor.commonschool.question.PracticeReportActivity;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.commonschool.videoinformation.VideoDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickReceiver extends BroadcastReceiver {
    static final String TAG = ClickReceiver.class.getSimpleName();
    /**
     * Static cache of the version name; empty means it has not been read yet, so the package
     * manager is asked only until a lookup succeeds.
     */
    private static String cachedVersionName = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("content");
        Logger.info(TAG, "content=" + content);
        try {
            JSONObject it = new JSONObject(content);

            String profType = it.getString("prof_type");

            if (it.has("ip")) {
                // A slash is appended because endpoint paths such as Sso/Task/GetStuTaskState are
                // joined directly onto the base URL.
                String ip = it.getString("ip") + "/";
                setBaseUrl(ip);
                // Saves the value ApiConfig holds after the update; requestTaskState reads it back
                // when the base URL is still the literal udobaseurl.
                PreferenceUtil.putString(context, "UDO_BASEURL_SP", ApiConfig.udoBaseUrl);
            }

            if (profType.equals("21")) {
                requestTaskState(context, it);
            } else if (profType.equals("22") || profType.equals("23") || profType.equals("26")) {
                Intent infoIntent = new Intent(context, VideoDetailActivity.class);
                infoIntent.putExtra("VIDEO_ID", it.getString("argv"));
                infoIntent.putExtra("TASK_ID", it.getString("argv1"));
                infoIntent.putExtra("PUSH_ID", it.getString("_id"));
                infoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(infoIntent);
            } else if (profType.equals("27") || profType.equals("28") || profType.equals("32")) {
                Intent reportIntent = new Intent(context, PracticeReportActivity.class);
                reportIntent.putExtra("ANSWER_CARD_ID", it.getString("argv"));
                // REPORT_STATUS stays true for 27 and 28 and is overwritten with false for 32.
                reportIntent.putExtra("REPORT_STATUS", true);
                if (profType.equals("32")) {
                    reportIntent.putExtra("REPORT_STATUS", false);
                }
                reportIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(reportIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setBaseUrl(String url) {
        ApiConfig.setUdoBaseUrl(url);
    }

    private void requestTaskState(Context context, JSONObject result) {
        z params = new z();
        try {

            // If argv2 is missing, the caught JSONException skips the parameters after it, yet the
            // request below is still sent.
            params.a("answer_id", result.getString("argv2"));
            params.a("platform", "android");
            params.a("api_version", "1.0.0");
            params.a("appver", getAppVersion(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // uid falls back to "0" when none is stored. The token is derived from the user id bytes
        // and the lower-cased endpoint path, and each byte array is cleared once it has been
        // turned into a string.
        String userId = PreferenceUtil.getString(context, "uid", "0");
        if (userId != null) {
            params.a("uid", userId);
            byte[] sign = SensitiveOperation.getTokenReadComment(userId.getBytes(), "Sso/Task/GetStuTaskState".toLowerCase().getBytes());
            String str = new String(sign);
            SensitiveOperation.clearBytes(sign);
            params.a("token", str);
            sign = SensitiveOperation.getSsoToken(userId);
            str = new String(sign);
            SensitiveOperation.clearBytes(sign);
            params.a("ssotoken", str);
        }


        HttpRequestManager httpClient = new HttpRequestManager();
        // While ApiConfig still holds the literal udobaseurl, the base URL saved by an earlier
        // push with an ip is loaded from preferences.
        if ((ApiConfig.udoBaseUrl != null) && (ApiConfig.udoBaseUrl.equals("udobaseurl"))) {
            ApiConfig.setUdoBaseUrl(PreferenceUtil.getString(context, "UDO_BASEURL_SP", ""));
        }
        httpClient.get(context, ApiConfig.udoBaseUrl + "Sso/Task/GetStuTaskState", params, new TaskStatusCallback(this, context, result));
    }

    private String getAppVersion(Context context) {
        // Returns the cached name; if the lookup fails, an empty string is returned and the lookup
        // is tried again on the next call.
        if (!TextUtils.isEmpty(cachedVersionName))
            return cachedVersionName;
        try {
            cachedVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return cachedVersionName;
    }
}
