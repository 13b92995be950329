/*
 * Keeps every link the intro WebView follows inside that same view: each requested URL is logged
 * under the fragment's tag and loaded into the view, and returning true marks it as handled.
 */
package com.sydedor.commonschool.linklesson;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydedor.commonschool.util.Logger;

/**
 * Webview 点击时跳转到新的页面
 */

class IntroWebViewClient extends WebViewClient{
    final CourseIntroFragment fragment;
    IntroWebViewClient(CourseIntroFragment f)
    {
        fragment = f;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        Logger.error(fragment.TAG6,url);
        view.loadUrl(url);
        return true;

    }
}
