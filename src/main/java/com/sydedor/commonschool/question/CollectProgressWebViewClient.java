/*
 * Ties a page's progress bar to its WebView's loading. The bar is shown when a page load starts
 * and hidden when it finishes, so loads started from links inside the page show it too.
 */
package com.sydedor.commonschool.question;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class CollectProgressWebViewClient extends WebViewClient {
    final CollectPagerAdapter adapter;
    final ProgressBar progressBar;

CollectProgressWebViewClient(CollectPagerAdapter adapter,ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility ( View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // CollectItemLoadHandler hides the bar when the request ends; this call covers the
            // page load that follows.
            progressBar.setVisibility ( View.GONE);
        }
    }
