/*
 * Mirrors web page loading on the given progress bar: it becomes visible when a load starts and
 * gone when it finishes. Each new load or redirect shows the bar again. The superclass methods run
 * first.
 */
package com.sydedor.commonschool.question;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class ProgressWebViewClient extends WebViewClient {

    final DoHomeworkFinshExerciseActivity activity;
    final ProgressBar progressBar;

    ProgressWebViewClient(DoHomeworkFinshExerciseActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
    }
}
