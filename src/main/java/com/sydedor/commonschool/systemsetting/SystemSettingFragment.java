package com.sydedor.commonschool.systemsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;
import com.b.a.a.z;
import com.igexin.sdk.PushManager;
import com.rey.material.widget.Switch;
import com.sydedor.commonschool.EducationApplication;
import com.sydedor.commonschool.activities.WelcomeActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.http.HttpRequestManager;
import com.sydedor.commonschool.util.FileDownloader;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.NumberProgressBar;
import com.sydedor.ilg.R;

import java.io.File;

/**
 * 系统设置: change the password, check for a new version, feedback, about; and the push switch.
 */
public class SystemSettingFragment extends CommonFragment {
    static final String TAG = SystemSettingFragment.class.getSimpleName();

    Context context;
    EducationApplication appInfo;
    HttpRequestManager downloadCallback;
    private Switch pushSwitch;

    public static SystemSettingFragment newInstance() {
        return new SystemSettingFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        appInfo = (EducationApplication) activity.getApplication();
        downloadCallback = requestManager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_setting, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.menu_settings);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_drawer);
        toolbar.setNavigationOnClickListener(new ActivityActionClickListener(this));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.setting_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SettingsAdapter adapter = new SettingsAdapter(
                new int[]{R.string.setting_change_password, R.string.setting_check_update,
                        R.string.setting_feedback, R.string.setting_about},
                new int[]{R.drawable.setting_password, R.drawable.setting_update,
                        R.drawable.setting_feedback, R.drawable.setting_about});
        adapter.setItemClickListener(new SettingItemClickListener(this));
        recyclerView.setAdapter(adapter);

        TextView versionView = (TextView) view.findViewById(R.id.setting_version);
        versionView.setText(getString(R.string.setting_version, appInfo.getAppVersionName()));

        pushSwitch = (Switch) view.findViewById(R.id.setting_push_switch);
        pushSwitch.setCheckedImmediately(PushManager.getInstance().isPushTurnedOn(context));
        pushSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this));
        return view;
    }

    /**
     * 检查更新: the same version check as at start.
     */
    void onSecondItemSelected() {
        if (NetworkUtils.isConnected(context)) {
            z params = new z();
            params.a("project", ApiConfig.getChannelVersionCode());
            params.a("plat", "1");
            requestManager.get(context, ApiConfig.getUdoDownloadBaseUrl() + "scm/oapi/platform/check_update",
                    params, new VersionCheckHandler(this));
        } else {
            Toast.makeText(context, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 消息推送开关
     */
    void setPushEnabled(boolean checked) {
        if (checked) {
            PushManager.getInstance().turnOnPush(context.getApplicationContext());
        } else {
            PushManager.getInstance().turnOffPush(context.getApplicationContext());
        }
        Logger.error(TAG, "push turned " + (checked ? "on" : "off"));
    }

    boolean isNewerVersion(String newVersion) {
        return newVersion != null && !"".equals(newVersion)
                && WelcomeActivity.compareVersions(newVersion, appInfo.getAppVersionName()) > 0;
    }

    void showUpdateDialog(String url, String msg, String title, boolean forceUpdate, String version) {
        f dialog = new l(context)
                .a(title)
                .b(getResources().getColor(R.color.toolbar_backgroud))
                .b(msg)
                .d(getResources().getColor(R.color.divier_question))
                .d("取消")
                .c("更新")
                .a(new UpdateDialogCallback(this, url, version))
                .e();
        if (forceUpdate) {
            dialog.a(DialogAction.NEGATIVE, null);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(!forceUpdate);
        dialog.show();
    }

    void showDownloadDialog(String url, String version) {
        Logger.error(TAG, "url" + url);
        FileDownloader downloader = new FileDownloader();
        String fileName = "udo_school_" + version + ".apk";
        View dialogView = LayoutInflater.from(context).inflate(R.layout.check_version_btn, null);
        TextView negativeButton = (TextView) dialogView.findViewById(R.id.negative_btn);
        TextView positiveButton = (TextView) dialogView.findViewById(R.id.positive_btn);
        NumberProgressBar progressBar = (NumberProgressBar) dialogView.findViewById(R.id.loading_progress);
        negativeButton.setVisibility(View.INVISIBLE);
        positiveButton.setVisibility(View.INVISIBLE);
        f dialog = new l(context)
                .a("正在下载...")
                .b(getResources().getColor(R.color.toolbar_backgroud))
                .a(dialogView, false)
                .a(false)
                .e();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        downloader.setListener(new DownloadProgressListener(this, dialog, progressBar, negativeButton, positiveButton));
        downloader.download(downloadCallback, context, url, fileName);
        negativeButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
        positiveButton.setOnClickListener(new DownloadClickListener(this, dialog, negativeButton, positiveButton,
                downloader, url, fileName));
    }

    void installAPP(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
