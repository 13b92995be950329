package com.sydedor.commonschool.activities;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sydedor.commonschool.util.DownloadListener;
import com.sydedor.commonschool.util.NumberProgressBar;

import java.io.File;

class DownloadProgressListener implements DownloadListener {
    final ForceUpdateDialogActivity activity;
    final MaterialDialog dialog;
    final NumberProgressBar progressBar;
    final TextView negativeButton;
    final TextView positiveButton;

    DownloadProgressListener(ForceUpdateDialogActivity activity, MaterialDialog dialog, NumberProgressBar progressBar, TextView negativeButton, TextView positiveButton) {
        this.activity = activity;
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    public void onSuccess(String name) {
        activity.finish();
        activity.installApk(new File(name));
        dialog.dismiss();
    }

    @Override
    public void onProgress(long currentSize, long maxSize) {
        progressBar.setMax((int) maxSize);
        progressBar.setProgress((int) currentSize);
    }

    @Override
    public void onFailure(String errMsg) {
        dialog.setTitle("下载失败");
        progressBar.setProgress(0);
        negativeButton.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
    }
}
