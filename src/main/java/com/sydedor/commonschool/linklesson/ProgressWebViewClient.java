/*
 * Ties a page's ProgressBar to its WebView's loading; ExercisePagerAdapter.attachProgressClient
 * installs it. The bar is shown when each page load starts and hidden when it finishes.
 */
package com.sydedor.commonschool.linklesson;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 网页加载时显示进度控件，加载完成后隐藏
 */
class ProgressWebViewClient extends WebViewClient {
    final ExercisePagerAdapter adapter;
    final ProgressBar progressBar;

    ProgressWebViewClient(ExercisePagerAdapter adapter, ProgressBar progressBar) {
        super();
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Any new load, including a navigation inside the page, shows the bar again.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
    }
}
