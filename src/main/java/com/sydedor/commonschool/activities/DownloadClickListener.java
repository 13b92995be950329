/*
 * Click handler that starts an APK download from a dialog: it switches the dialog to its
 * downloading state and asks the downloader to fetch the URL into the save path.
 */
package com.sydedor.commonschool.activities;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sydedor.commonschool.util.FileDownloader;

class DownloadClickListener implements View.OnClickListener {

    final WelcomeActivity activity;
    final MaterialDialog dialog;
    final TextView titleView;
    final TextView hideView;
    final FileDownloader downloader;
    final String url;
    final String savePath;

    DownloadClickListener(final WelcomeActivity activity,
                          final MaterialDialog dialog,
                          final TextView titleView,
                          final TextView hideView,
                          final FileDownloader downloader,
                          final String url,
                          final String savePath) {
        this.activity = activity;
        this.dialog = dialog;
        this.titleView = titleView;
        this.hideView = hideView;
        this.downloader = downloader;
        this.url = url;
        this.savePath = savePath;
    }

    @Override
    public void onClick(final View v) {
        dialog.setTitle("正在下载...");
        // Both text views are made INVISIBLE rather than GONE, so they keep their space and the
        // dialog layout does not shift while downloading.
        titleView.setVisibility(View.INVISIBLE);
        hideView.setVisibility(View.INVISIBLE);
        // The activity's shared apiClient is reused for the request, and the activity itself is
        // passed along with it.
        downloader.download(activity.apiClient, activity, url, savePath);
    }
}
