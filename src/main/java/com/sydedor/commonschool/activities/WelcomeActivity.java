package com.sydedor.commonschool.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.qqoj.Mx;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.b.a.a.z;
import com.sydedor.commonschool.EducationApplication;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.login.GuideActivity;
import com.sydedor.commonschool.login.LoginActivity;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.FileDownloader;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.NumberProgressBar;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;
import com.igexin.sdk.PushManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

public class WelcomeActivity extends BaseActivity {
    private IWXAPI wxApi;
    EducationApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        wxApi = WXAPIFactory.createWXAPI(WelcomeActivity.this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        app = (EducationApplication) getApplication();
        checkUpdate();
        initPush();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Mx.start(newBase);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_DOWN == event.getAction() && event.getRepeatCount() == 0)
        {
            Mx.a(getApplicationContext(), WelcomeActivity.this, 6);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    finish();
                    startActivity(new Intent(this, CommonSchoolActivity.class));
                    break;
            }
        }
    }

    private void initPush() {
        // 初始化SDK
        PushManager.getInstance().initialize(this.getApplicationContext());
        // 在Push服务关闭的状态下打开Push服务
        if (!PushManager.getInstance().isPushTurnedOn(this.getApplicationContext())) {
            PushManager.getInstance().turnOnPush(this.getApplicationContext());
        }
    }

    final void checkLoginState() {
        boolean first_use = PreferenceUtil.getBoolean(WelcomeActivity.this, "first_use", true);
        Account account = DatabaseUtil.getCurrentAccount();
        if (first_use) {
            Intent login = new Intent(this, GuideActivity.class);
            startAfterDelay(login);
        } else {
            if (account != null && account.isLogined()) {
                try {
                    loginWithCredentials(account.getAccount_name(), account.getPassword());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Intent Login = new Intent(WelcomeActivity.this, LoginActivity.class);
                startAfterDelay(Login);
            }
        }
    }

    private void checkUpdate() {
        z params = new z();
        params.a("project", ApiConfig.getChannelVersionCode());
        params.a("plat", "1");
        apiClient.get(this, ApiConfig.getUdoDownloadBaseUrl() + "scm/oapi/platform/check_update", params, new UpdateCheckHandler(this));
    }

    final void showUpdateDialog(String url, String desc, String title, boolean forceUpdate, String version) {
        Logger.error("WelcomeActivity", "url" + url);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(WelcomeActivity.this);
        MaterialDialog dialog = builder.a(title).b(getResources().getColor(R.color.toolbar_backgroud)).b(desc).d(getResources().getColor(R.color.divier_question)).d("取消").
                c("更新").a(new ConfirmDialogCallback(WelcomeActivity.this, url, version)).e();
        if (forceUpdate) {
            dialog.a(DialogAction.NEGATIVE, null);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    final boolean isNewerVersion(String newVersion) {
        if (newVersion == null || "".equals(newVersion)) {
            return false;
        } else if (compareVersions(newVersion, app.getAppVersionName()) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Compares two version names part by part as numbers ("1.10" is newer than "1.9"); a missing
     * or non-numeric part counts as 0.
     */
    public static int compareVersions(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second == null ? new String[0] : second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? versionPart(a[i]) : 0;
            int y = i < b.length ? versionPart(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int versionPart(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    final void showDownloadDialog(String action_url, String action_version) {
        Logger.error("WelcomeActivity", "url" + action_url);
        FileDownloader downloader = new FileDownloader();
        String fileName = "udo_school_" + action_version + ".apk";
        View dialogView = LayoutInflater.from(this).inflate(R.layout.check_version_btn, null);
        final TextView negativeButton = (TextView) dialogView.findViewById(R.id.negative_btn);
        final TextView positiveButton = (TextView) dialogView.findViewById(R.id.positive_btn);
        final NumberProgressBar progressBar = (NumberProgressBar) dialogView.findViewById(R.id.loading_progress);
        negativeButton.setVisibility(View.INVISIBLE);
        positiveButton.setVisibility(View.INVISIBLE);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        final MaterialDialog dialog = builder.a("正在下载...").b(getResources().getColor(R.color.toolbar_backgroud)).a(dialogView, false).a(false).e();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        downloader.download(apiClient, this, action_url, fileName);
        downloader.setListener(new ApkDownloadListener(this, dialog, progressBar, negativeButton, positiveButton));
        negativeButton.setOnClickListener(new CancelClickListener(this, dialog));
        positiveButton.setOnClickListener(new DownloadClickListener(this, dialog, negativeButton, positiveButton, downloader, action_url, fileName));
    }

    final void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        WelcomeActivity.this.finish();
        WelcomeActivity.this.startActivity(intent);
    }

    private void loginWithCredentials(final String mPhoneNum, final String mPassword) {
        if (NetworkUtils.isConnected(WelcomeActivity.this)) {
            final z params = new z();
            params.a("domainId", 2703);
            params.a("mobile", mPhoneNum);
            byte[] bTemp = SensitiveOperation.encrypt(mPassword.getBytes());
            params.a("pwd", new String(bTemp));
            params.a("clientType", 0);
            params.a("signType", 0);
            params.a("thirdSSO", 0);
            params.a("market", "official");
            if (!PushManager.getInstance().isPushTurnedOn(getApplicationContext())) {
                PushManager.getInstance().turnOnPush(getApplicationContext());
            }
            if (PushManager.getInstance().getClientid(this) != null) {
                params.a("clientId", PushManager.getInstance().getClientid(this));
            }
            byte[] bTemp1 = SensitiveOperation.getSsoSign(String.valueOf(2703).getBytes(), mPhoneNum.getBytes(), bTemp, String.valueOf(0).getBytes());
            String sign = new String(bTemp1);
            params.a("sign", sign);
            SensitiveOperation.wipe(bTemp);
            SensitiveOperation.wipe(bTemp1);
            this.postRequest(this, ApiConfig.SSO_BASE_URL, "sso/oapi/login", params, new LoginSsoHandler(this, mPhoneNum, mPassword));
        } else {
            Toast.makeText(WelcomeActivity.this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
            Intent login = new Intent(WelcomeActivity.this, LoginActivity.class);
            startAfterDelay(login);
        }
    }

    final void downloadAvatar(String url, String account) {
        FileDownloader downloader = new FileDownloader();
        downloader.download(apiClient, this, url, "avater.jpg");
        downloader.setListener(new AvatarDownloadListener(this, account));
    }

    final void startAfterDelay(Intent TargetActivity) {
        Handler handler = new Handler();
        handler.postDelayed(new StartActivityRunnable(this, TargetActivity), 2500);
    }
}
