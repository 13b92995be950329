/*
 * Ties a homework page's progress bar to its WebView's loading. The bar is shown when a page load
 * starts and hidden when it finishes, including loads started from links inside the page.
 */
package com.sydedor.commonschool.question;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class SimpleProgressWebViewClient extends WebViewClient {
    final SimplePagerAdapter adapter;
    final ProgressBar progressBar;

SimpleProgressWebViewClient(SimplePagerAdapter adapter,ProgressBar progressBar) {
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
            // Within SimplePagerAdapter, a page loaded from the cache relies on this call alone to
            // hide the bar.
            progressBar.setVisibility ( View.GONE);
        }
    }
