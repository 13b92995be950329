/*
 * Dialog-styled activity with two modes chosen by the ACTION extra. With no ACTION it sends a
 * check_update request handled by VersionCheckResponseHandler, and its OK button starts an APK
 * download only once actionUrl is non-empty. With ACTION set it shows a login-failure title, and
 * OK opens LoginActivity. Neither back nor an outside touch closes it. Downloads report through
 * DownloadProgressListener, and installApk hands the finished file to the package installer.
 */
package com.sydedor.commonschool.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.b.a.a.z;
import com.sydedor.commonschool.EducationApplication;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.http.HttpRequestManager;
import com.sydedor.commonschool.login.LoginActivity;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.FileDownloader;
import com.sydedor.commonschool.util.NumberProgressBar;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import java.io.File;

/**
 * 别的账号登陆过期或者强制升级弹出的框
 * 此页面设置左后返回键效果无效
 */

public class ForceUpdateDialogActivity extends Activity implements View.OnClickListener{

    static final String TAG = ForceUpdateDialogActivity.class.getSimpleName();

    TextView contentView;
    private TextView okButton;
    private TextView titleView;
    EducationApplication app;
    com.google.gson.Gson gson;
    /**
     * Both are static, so the cached version name is shared by every instance for the life of the
     * process.
     */
    private static String apiVersion = "1.0.0";
    private static String cachedVersionName = "";

    //强制升级的下载地址和版本
    String   actionUrl = "";
    /**
     * Both start empty, and onClick ignores an OK press in update mode until actionUrl is
     * non-empty.
     */
    String   actionVersion="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with onKeyDown swallowing the back key, this means the user cannot leave by
        // touching outside or by pressing back.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.force_update_dialog_activity);
        app = (EducationApplication) getApplication();
        gson = new com.google.gson.Gson();
        bindViews();
        // When StringUtils.isEmpty reports the ACTION extra empty, update mode is chosen;
        // otherwise login-expired mode.
        String version = getIntent().getStringExtra("ACTION");
        if (StringUtils.isEmpty(version)){
            checkUpdate();
        }else {
            titleView.setText(getResources().getString(R.string.login_failure));
            okButton.setText(getResources().getString(R.string.ensure));
        }
    }

    private void bindViews() {
        contentView = (TextView) findViewById(R.id.tv_content);
        titleView = (TextView) findViewById(R.id.tv_title);
        okButton = (TextView) findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);

    }

    /**
     * 点击监听
     *
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_ok:    //点击确定的时候
                // The mode is read from the intent again instead of being stored, so it matches
                // the choice made in onCreate.
                String version = getIntent().getStringExtra("ACTION");
                if (StringUtils.isEmpty(version)){
                    if (!StringUtils.isEmpty(actionUrl)){
                        //强制升级跳转，跳转和下载
                        startDownload(actionUrl,actionVersion);
                    }
                }else{
                    // 别的账号登录过期，跳转登录页面
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 开始下载新版本的APK
     *
     */
    private void startDownload(String downloadUrl, String fileVersion) {
        String baseUrl = downloadUrl;
        Logger.error(TAG, "url" + baseUrl);

        FileDownloader downloader = new FileDownloader();
        // For example, fileVersion "2.1.0" gives demoapp_2.1.0.apk; the retry listener receives
        // the same name.
        String fileName = "demoapp_" + fileVersion + ".apk";
        View view = LayoutInflater.from(this).inflate(R.layout.check_version_btn, null);
        final TextView acceptBtn = (TextView) view.findViewById(R.id.negative_btn);
        final TextView cancelBtn = (TextView) view.findViewById(R.id.positive_btn);
        final NumberProgressBar progressBar = (NumberProgressBar) view
                .findViewById(R.id.loading_progress);
        // Both buttons start hidden while the download runs; the progress listener receives them
        // together with the dialog.
        acceptBtn.setVisibility(View.INVISIBLE);
        cancelBtn.setVisibility(View.INVISIBLE);
        final com.afollestad.materialdialogs.f disMis = new com.afollestad.materialdialogs.l(this)
                .g(getResources().getColor(R.color.white))
                .a("正在下载...")
                .b(getResources().getColor(R.color.toolbar_backgroud)).a(view, false).a(false).e();
        // The dialog built by the chained calls is shown and does not close on an outside touch.
        disMis.setCanceledOnTouchOutside(false);
        disMis.show();

        downloader.download(new HttpRequestManager(), this, baseUrl, fileName);
        // The listener is attached right after the download starts. acceptBtn closes the dialog
        // through DismissClickListener, and cancelBtn retries with the same downloader, URL and
        // file name.
        downloader.setListener(new DownloadProgressListener(
                this,
                disMis,
                progressBar,
                acceptBtn,
                cancelBtn
        ));

        acceptBtn.setOnClickListener(new DismissClickListener(
                this,
                disMis
        ));

        cancelBtn.setOnClickListener(new RetryDownloadClickListener(
                this,
                disMis,
                acceptBtn,
                cancelBtn,
                downloader,
                baseUrl,
                fileName
        ));
    }

    /**
     * 安装下载好的apk包
     */
    final void installApk(File apkFile) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // A file URI with the APK MIME type lets the system package installer open the file.
        installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // finish only schedules teardown, so the startActivity call after it still launches from
        // this activity.
        finish();
        startActivity(installIntent);
    }
    private void checkUpdate() {
        z params = new z();
        // The request carries the platform, the API and app versions, the channel code and tokens
        // derived from the uid.
        params.a("platform", "android");
        params.a("api_version", apiVersion);
        params.a("appver", getVersionName());
        String uid = PreferenceUtil.getString(getApplicationContext(), "uid", "0");
        params.a("project", ApiConfig.getChannelVersionCode());
        params.a("plat", "1");
        // uid is read with a default of "0", and the uid, token and ssotoken fields are added only
        // when it is non-null.
        if (uid != null) {
            params.a("uid", uid);
            // The token comes from the uid bytes and the lowercased path sso/common/gettoken. Each
            // byte array is cleared right after it is turned into a String.
            byte[] encodedData = com.sydedor.commonschool.sensitive.SensitiveOperation
                    .getTokenReadComment(uid.getBytes(),
                            "Sso/Common/GetToken".toLowerCase().getBytes());
            String token = new String(encodedData);
            SensitiveOperation.clear(encodedData);
            params.a("token", token);
            encodedData = SensitiveOperation.getSsoToken(uid);
            String ssotoken = new String(encodedData);
            SensitiveOperation.clear(encodedData);
            params.a("ssotoken", ssotoken);
        }
        // When the base URL still equals the literal "udobaseurl", it is replaced by the value
        // stored under UDO_BASEURL_SP before the download base URL is built.
        if (ApiConfig.udoBaseUrl != null && ApiConfig.udoBaseUrl.equals("udobaseurl")) {
            String udobaseurl = PreferenceUtil.getString(getApplicationContext(), "UDO_BASEURL_SP", "");
            ApiConfig.setUdoBaseUrl(udobaseurl);
        }
        HttpRequestManager mgr = new HttpRequestManager();
        mgr.get(
                this,
                ApiConfig.getUdoDownloadBaseUrl() + "scm/oapi/platform/check_update",
                params,
                new VersionCheckResponseHandler(this)
        );

    }
    private String getVersionName() {
        // Empty or null means the name has not been read yet. A failed lookup leaves it that way,
        // so the next call tries again.
        if (TextUtils.isEmpty(cachedVersionName)) {
            PackageManager manager = getApplicationContext().getPackageManager();

            try {
                PackageInfo info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
                cachedVersionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cachedVersionName;
    }

    /**
     * 此页面不让返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key keeps the dialog on screen; all other keys get the default
        // handling.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
