/*
 * Retry action for one collection page. It hides the no-data image and asks the adapter to fetch
 * the page again, using the views and position captured when the page was built.
 */
package com.sydedor.commonschool.question;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

class CollectRetryClickListener implements View.OnClickListener {
    final CollectPagerAdapter adapter;
    final ImageView imageView;
    final ProgressBar progressBar;
    final WebView webView;
    final int position;

CollectRetryClickListener(CollectPagerAdapter adapter, ImageView imageView, ProgressBar progressBar, WebView webView,int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.webView = webView;
       this.position = position;
        }

        @Override
        public void onClick(View v) {
            // When offline, loadQuestion only shows a toast, so the image stays hidden until the
            // page is rebuilt.
            imageView.setVisibility ( View.GONE);
            adapter.loadQuestion(progressBar, webView,position, imageView);
        }
    }
