package com.sydedor.commonschool.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.ilg.R;

public class LicenseActivity extends BaseActivity {

    private boolean isPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_license);

        // The extra is read only when there is no saved state.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                isPrivacy = intent.getBooleanExtra("PARAM_LICENSE_PRIVACY", false);
            }
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new LicenseBackListener(this));

        WebView webView = (WebView) findViewById(R.id.wv_show_license);

        // The flag sets both the toolbar title and the page that is loaded.
        if (isPrivacy) {
            toolbar.setTitle(R.string.register_msg_license);
            webView.loadUrl(SensitiveOperation.serverUrl() + "corp/protocol");
        } else {
            toolbar.setTitle(R.string.copyright_announcement);
            webView.loadUrl(SensitiveOperation.serverUrl() + "corp/copyright/");
        }
    }

}
