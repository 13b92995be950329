/*
 * Keeps links opening inside the WebView and shows LessonMainFragment's progress bar from the
 * start of each page load until the page finishes.
 */
package com.sydedor.commonschool.linklesson;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProfileWebViewClient extends WebViewClient {

    final CourseHomeResponseHandler handler;

    ProfileWebViewClient(CourseHomeResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every link itself instead of handing it to another
        // app.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        handler.fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        handler.fragment.progressBar.setVisibility(View.GONE);
    }
}
