package com.sydedor.commonschool.systemsetting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.sydedor.commonschool.EducationApplication;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.ilg.R;

/**
 * 关于我们 (settings, action "com.sydedor.commonschool.action.about"): the app's name and version.
 */
public class AboutActivity extends BaseActivity {
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initToolbar();
        String version = ((EducationApplication) getApplication()).getAppVersionName();
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.setting_version, version));
    }

    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.setting_about));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new AboutBackListener(this));
    }
}
