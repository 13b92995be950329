/*
 * Drives the APK update dialog from download callbacks: progress updates move the number bar,
 * success hands the saved file to the activity for installation, and failure turns the dialog into
 * a retry state.
 */
package com.sydedor.commonschool.activities;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sydedor.commonschool.util.NumberProgressBar;

import java.io.File;

class ApkDownloadListener implements com.sydedor.commonschool.util.DownloadListener {

    final WelcomeActivity activity;
    final MaterialDialog dialog;
    final NumberProgressBar progressBar;
    final TextView hintView;
    final TextView retryView;

    ApkDownloadListener(final WelcomeActivity activity, final MaterialDialog dialog,
                        final NumberProgressBar progressBar,
                        final TextView hintView,
                        final TextView retryView) {
        this.activity = activity;
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.hintView = hintView;
        this.retryView = retryView;
    }

    @Override
    public void onSuccess(final String path) {
        activity.finish();
        activity.installApk(new File(path));
        dialog.dismiss();
    }

    @Override
    public void onProgress(final long progress, final long total) {
        // The maximum is reset on every update so the bar follows whatever total the downloader
        // reports; for example 512 of 2048 sets max 2048 and progress 512.
        progressBar.setMax((int) total);
        progressBar.setProgress((int) progress);
    }

    @Override
    public void onFailure(final String msg) {
        // The bar is zeroed and the hint and retry views are revealed so the user can start again.
        dialog.setTitle("下载失败");
        progressBar.setProgress(0);
        hintView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.VISIBLE);
    }
}
