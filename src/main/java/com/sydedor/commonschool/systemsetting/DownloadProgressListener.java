/*
 * Reacts to FileDownloader callbacks for the update dialog. Progress moves the NumberProgressBar,
 * failure shows the message and retry views, and success installs the file only after it passes a
 * signature check. The check parses the downloaded APK with PackageManager. It requires the APK's
 * package name to equal this app's and its signature array to equal the installed app's, element
 * by element and in order. A file that fails the check goes through onFailure, so it gets the same
 * retry UI as a failed download.
 */
package com.sydedor.commonschool.systemsetting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.sydedor.commonschool.util.DownloadListener;
import com.sydedor.commonschool.util.NumberProgressBar;

import java.io.File;
import java.util.Arrays;

class DownloadProgressListener implements DownloadListener {

    final SystemSettingFragment fragment;
    final com.afollestad.materialdialogs.f dialog;
    final NumberProgressBar progressBar;
    final TextView retryText;
    final TextView messageText;
    
    /**
     * Mind the argument order: the fourth parameter becomes messageText and the fifth becomes
     * retryText.
     */
    DownloadProgressListener(SystemSettingFragment frg,com.afollestad.materialdialogs.f md,NumberProgressBar npb,TextView msgt,TextView tv){
        this.fragment=frg;
        this.dialog=md;
        this.progressBar=npb;
        this.retryText=tv;
        this.messageText=msgt;
    }
    @Override
    public void onSuccess(String target) {
        File apkFile = new File(target);
        if (!isSignedLikeInstalledApp(target)) {
            onFailure("安装包校验失败");
            return;
        }
        fragment.installAPP(apkFile);
        dialog.dismiss();

    }

    private boolean isSignedLikeInstalledApp(String apkPath) {
        try {
            PackageManager pm = fragment.context.getPackageManager();
            String packageName = fragment.context.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            // A null archive means the file could not be parsed as a package.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onProgress(long current, long total) {
        progressBar.setMax((int)total);
        progressBar.setProgress((int)current);

    }

    @Override
    public void onFailure(String error) {
        dialog.setTitle("下载失败");
        progressBar.setProgress(0);
        messageText.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.VISIBLE);

    }
}
