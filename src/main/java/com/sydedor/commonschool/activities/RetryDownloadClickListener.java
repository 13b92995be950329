package com.sydedor.commonschool.activities;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sydedor.commonschool.http.HttpRequestManager;
import com.sydedor.commonschool.util.FileDownloader;

class RetryDownloadClickListener implements View.OnClickListener {
    final ForceUpdateDialogActivity activity;
    final MaterialDialog dialog;
    final TextView negativeButton;
    final TextView positiveButton;
    final FileDownloader downloader;
    final String fileUrl;
    final String fileName;

    RetryDownloadClickListener(ForceUpdateDialogActivity activity, MaterialDialog dialog, TextView negativeButton, TextView positiveButton, FileDownloader downloader, String fileUrl, String fileName) {
        this.activity = activity;
        this.dialog = dialog;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.downloader = downloader;
        this.fileUrl = fileUrl;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View v) {
        dialog.setTitle("正在下载...");
        negativeButton.setVisibility(View.INVISIBLE);
        positiveButton.setVisibility(View.INVISIBLE);
        downloader.download(new HttpRequestManager(), activity, fileUrl, fileName);
    }
}
