/*
 * Base fragment that gives each screen its own HttpRequestManager, sharing the host activity's
 * cookie store. It sends requests through get2 and post, which add common parameters (platform,
 * api_version, appver, uid, token, ssotoken). Base-server names "linklesson" and "udobaseurl" are
 * swapped for URLs stored in preferences. onAttach must run before either request method, because
 * it creates requestManager and sets the context used for the version lookup. onDetach calls
 * cancelAll on the manager.
 */
package com.sydedor.commonschool.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.b.a.a.ac;
import com.b.a.a.v;
import com.b.a.a.z;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.http.HttpRequestManager;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.PreferenceUtil;

public abstract class CommonFragment extends Fragment {
    /**
     * Shared by all instances. It is filled on the first getAppVersion call and reused afterwards.
     */
    private static String cachedVersionName = "";
    private static final String TAG = CommonFragment.class.getSimpleName();
    public HttpRequestManager requestManager;
    private Context context;
    private static String apiVersion = "1.0.0";

    private v cookieStore;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        cookieStore = ((BaseActivity) getActivity()).getCookieStore();
        requestManager = new HttpRequestManager();
        // setCookieStore is static, so this sets the store on the one client shared by every
        // HttpRequestManager.
        requestManager.setCookieStore(cookieStore);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // requestManager is still null if onAttach never ran.
        if (requestManager != null) {
            requestManager.cancelAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds the common parameters, resolves the base, then sends baseUrl + url through
     * requestManager.get. For example, with baseserver "linklesson" and url "course/list", the
     * request goes to the URL stored under LINK_LESSON_BASEURL_SP followed by "course/list".
     */
    public final void get2(Context context, String baseserver,
                           String url, z params, ac responseHandler) {
        if (params == null) {
            params = new z();
        }
        // 平台标识
        params.a("platform", "android");
        params.a("api_version", apiVersion);

        params.a("appver", getAppVersion());
        String uid = PreferenceUtil.getString(context, "uid", "0");
        if (uid != null) {
            // 后台用户id标识
            if(!url.equals("user/register")) {
                params.a("uid", uid);
            } else {
                uid = "0";
                params.a("uid", 0);
            }
            byte[] tokens = SensitiveOperation.getTokenReadComment(uid.getBytes(), url.toLowerCase().getBytes());
            String token = new String(tokens);
            SensitiveOperation.clearBytes(tokens);
            params.a("token", token);
            byte[] ssoTokens = SensitiveOperation.getSsoToken(uid);
            String ssoToken = new String(ssoTokens);
            SensitiveOperation.clearBytes(ssoTokens);
            params.a("ssotoken", ssoToken);
        }

        String baseUrl = baseserver;
        // A "linklesson" base is replaced first, then the result is compared to "udobaseurl". Any
        // other baseserver is used as given.
        if (baseserver != null && baseserver.equals("linklesson")) {
            baseUrl = PreferenceUtil.getString(context, "LINK_LESSON_BASEURL_SP", "");
        }
        if (baseUrl != null && baseUrl.equals("udobaseurl")) {
            baseUrl = PreferenceUtil.getString(context, "UDO_BASEURL_SP", "");
        }
        requestManager.get(context,baseUrl + url, params,
                responseHandler);
    }

    /**
     * Same parameter, token and base handling as get2, but sent through requestManager.post.
     */
    public final void post(Context context, String baseserver,
                           String url, z params, ac responseHandler) {
        if (params == null) {
            params = new z();
        }
        // 平台标识
        params.a("platform", "android");
        params.a("api_version", apiVersion);

        params.a("appver", getAppVersion());
        String uid = PreferenceUtil.getString(context, "uid", "0");
        if (uid != null) {
            // 后台用户id标识
            Logger.error(TAG, uid + "url:" + url.toLowerCase());
            if(!url.equals("user/register")) {
                params.a("uid", uid);
            } else {
                uid = "0";
                params.a("uid", 0);
            }
            byte[] tokens = SensitiveOperation.getTokenReadComment(uid.getBytes(), url.toLowerCase().getBytes());
            String token = new String(tokens);
            SensitiveOperation.clearBytes(tokens);
            params.a("token", token);
            byte[] ssoTokens = SensitiveOperation.getSsoToken(uid);
            String ssoToken = new String(ssoTokens);
            SensitiveOperation.clearBytes(ssoTokens);
            params.a("ssotoken", ssoToken);
        }

        String baseUrl = baseserver;
        if (baseserver != null && baseserver.equals("linklesson")) {
            baseUrl = PreferenceUtil.getString(context, "LINK_LESSON_BASEURL_SP", "");
        }
        if (baseUrl != null && baseUrl.equals("udobaseurl")) {
            baseUrl = PreferenceUtil.getString(context, "UDO_BASEURL_SP", "");
        }
        requestManager.post(context, baseUrl + url, params,
                responseHandler);
    }

    /** The screen's pull-to-refresh layout, or null where it has none. */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    /**
     * Returns "" if the package lookup fails. The cache stays empty in that case, so the next call
     * tries again.
     */
    private String getAppVersion() {
        if(TextUtils.isEmpty(cachedVersionName)) {
            try {
                cachedVersionName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return  cachedVersionName;
    }
}
