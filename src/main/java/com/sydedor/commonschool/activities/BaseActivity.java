package com.sydedor.commonschool.activities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.b.a.a.ac;
import com.b.a.a.v;
import com.b.a.a.z;
import com.sydedor.commonschool.EducationApplication;
import com.sydedor.commonschool.http.HttpRequestManager;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.PreferenceUtil;

public abstract class BaseActivity extends AppCompatActivity {
    public  HttpRequestManager apiClient;

    private static final String logTag = BaseActivity.class.getSimpleName();
    private static String versionName = "";
    private static String apiVersion = "1.0.0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = new HttpRequestManager();
        apiClient.setCookieStore(getCookieStore());
    }

    private v cookieStore;

    public final v getCookieStore() {
        if (cookieStore == null) {
            cookieStore = ((EducationApplication) getApplication())
                    .getCookieStore();
        }
        return cookieStore;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelAll();
        }
    }

        public final void postRequest(Context context, String baseUrl, String path, z postParam, ac responseHandler) {
            if(postParam == null) {
                postParam = new z();
            }

            postParam.a("platform", "android");
            postParam.a("api_version", apiVersion);
            postParam.a("appver", getAppVersionName());
            String idString = PreferenceUtil.getString(context, "uid", "0");
            if (idString != null) {
                if(!path.equals("user/register") && !path.equals("user/forgetpassword")) {
                    postParam.a("uid", idString);
                }else {
                    idString="0";
                    postParam.a("uid", "0");
                }

                byte[] tokenBytes = SensitiveOperation.getTokenReadComment(idString.getBytes(), path.toLowerCase().getBytes());
                String token = new String(tokenBytes);
                SensitiveOperation.wipe(tokenBytes);
                postParam.a("token", token);
                byte[] ssoTokenBytes = SensitiveOperation.getSsoToken(idString);
                String uid = new String(ssoTokenBytes);
                SensitiveOperation.wipe(ssoTokenBytes);
                postParam.a("ssotoken", uid);
            }

            String url;
            if(baseUrl != null && baseUrl.equals("linklesson")) {
                url = PreferenceUtil.getString(context, "LINK_LESSON_BASEURL_SP", "");
            } else {
                url = baseUrl;
            }

            if(url != null && url.equals("udobaseurl")) {
                url = PreferenceUtil.getString(context, "UDO_BASEURL_SP", "");
            }
            Logger.error(logTag,"path = "+path);
            this.apiClient.get(context, url + path, postParam, responseHandler);
        }

    public final void postRegistrationRequest(Context context, String baseUrl, String path, z postParam, ac responseHandler) {
        if(postParam == null) {
            postParam = new z();
        }

        postParam.a("platform", "android");
        postParam.a("api_version", apiVersion);
        postParam.a("appver", getAppVersionName());
        String idString = PreferenceUtil.getString(context, "uid", "0");
        if(idString != null) {
            if(!path.equals("user/register")) {
                postParam.a("uid", idString);
            } else {
                idString="0";
                postParam.a("uid", 0);
            }

            byte[] tokenBytes = SensitiveOperation.getTokenReadComment(idString.getBytes(), path.toLowerCase().getBytes());
            String token = new String(tokenBytes);
            SensitiveOperation.wipe(tokenBytes);
            postParam.a("token", token);
            byte[] ssoTokenBytes = SensitiveOperation.getSsoToken(idString);
            String uid = new String(ssoTokenBytes);
            SensitiveOperation.wipe(ssoTokenBytes);
            postParam.a("ssotoken", uid);
        }

        String url;
        if(baseUrl != null && baseUrl.equals("linklesson")) {
            url = PreferenceUtil.getString(context, "LINK_LESSON_BASEURL_SP", "");
        } else {
            url = baseUrl;
        }
        if(url != null && url.equals("udobaseurl")) {
            url = PreferenceUtil.getString(context, "UDO_BASEURL_SP", "");
        }
        Logger.error(logTag,"path = "+path);
        this.apiClient.post(context, url + path, postParam, responseHandler);
    }

        private String getAppVersionName() {
        if(TextUtils.isEmpty(versionName)) {
            try {
                PackageInfo packageInfo = this.getApplicationContext().getPackageManager().getPackageInfo(this.getApplicationContext().getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return versionName;
    }
}
