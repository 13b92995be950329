/*
 * Retry action for one homework page. It hides the no-data image and asks the adapter to fetch the
 * page again, using the views and position captured when the page was built.
 */
package com.sydedor.commonschool.question;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

class SimpleRetryClickListener implements View.OnClickListener {
    final SimplePagerAdapter adapter;
    final ImageView imageView;
    final ProgressBar progressBar;
    final WebView webView;
    final int position;

SimpleRetryClickListener(SimplePagerAdapter adapter, ImageView imageView, ProgressBar progressBar, WebView webView,int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.webView = webView;
       this.position = position;
        }

        @Override
        public void onClick(View v) {
            // When offline, loadQuestion only shows a toast, so the hidden image cannot be tapped
            // again until the page is rebuilt.
            imageView.setVisibility (View.GONE);
            adapter.loadQuestion(progressBar, webView,position, imageView);
        }
    }
