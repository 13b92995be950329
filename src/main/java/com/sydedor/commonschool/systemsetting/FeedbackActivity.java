package com.sydedor.commonschool.systemsetting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

/**
 * 意见反馈 (settings, action "com.sydedor.commonschool.action.feedback"): the text goes to the server.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = FeedbackActivity.class.getSimpleName();
    private Toolbar toolbar;
    EditText contentEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initToolbar();
        contentEditText = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_send).setOnClickListener(this);
    }

    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.setting_feedback));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new FeedbackBackListener(this));
    }

    @Override
    public void onClick(View v) {
        String content = contentEditText.getText().toString().trim();
        if (content.length() == 0) {
            contentEditText.setError(getString(R.string.feedback_empty));
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
            return;
        }
        z params = new z();
        params.a("content", content);
        postRegistrationRequest(this, ApiConfig.universalEntranceUrl, "feedback/add", params, new FeedbackCallback(this));
    }
}
