/*
 * Splash advertisement screen that loads a WebView with caching off and schedules
 * AdvertiseLaunchTask to run 2000 ms later. It also posts an ad/getAd request whose reply goes to
 * AdvertiseResponseHandler. When no network is found it only shows a net_error toast, and the
 * delayed task still runs.
 */
package com.sydedor.commonschool.activities;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

/**
 * 开屏广告页
 *
 */
public class AdvertiseActivity extends BaseActivity {

    WebView webView;
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise);
        webView = (WebView) findViewById(R.id.ads_main_content);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        handler = new Handler();
        // The 2000 ms delay counts from onCreate, whether or not the ad request has finished.
        handler.postDelayed(new AdvertiseLaunchTask(this), 2000);
        loadAdvertisement();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping every pending callback keeps the delayed launch task from firing after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
    /**
     * 请求广告数据
     */
    private void loadAdvertisement() {
        if (NetworkUtils.isConnected(this)) {
            postRequest(this, ApiConfig.universalEntranceUrl,  "ad/getAd", null, new AdvertiseResponseHandler(this));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }

}
