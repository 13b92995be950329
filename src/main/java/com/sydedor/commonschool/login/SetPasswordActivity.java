package com.sydedor.commonschool.login;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.b.a.a.z;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.util.Md5Util;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

/**
 * 设置新密码 after the SMS code (action "com.sydedor.commonschool.action.setpasswordactivity", extras
 * mobile and code from ForgetAuthActivity): the code proves the mobile, the new password replaces
 * the old one; then the user logs in with it.
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = SetPasswordActivity.class.getSimpleName();
    private Toolbar toolbar;
    MaterialEditText passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        initToolbar();
        passwordEditText = (MaterialEditText) findViewById(R.id.set_pwd_new);
        FloatingActionButton commitButton = (FloatingActionButton) findViewById(R.id.set_pwd_commit);
        commitButton.setOnClickListener(this);
    }

    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.set_password_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new SetPasswordBackListener(this));
    }

    @Override
    public void onClick(View v) {
        String password = passwordEditText.getText().toString();
        if (password.length() < 6) {
            passwordEditText.setError(getString(R.string.password_too_short));
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
            return;
        }
        String mobile = getIntent().getStringExtra("mobile");
        String code = getIntent().getStringExtra("code");
        z p = new z();
        p.a("mobile", mobile);
        p.a("verifyCode", code);
        p.a("newPwd", password);
        p.a("signType", "0");
        p.a("domainId", 2703);
        p.a("sign", Md5Util.md5("2703" + mobile + code));
        postRegistrationRequest(this, ApiConfig.ssoBase, "sso/oapi/password/reset", p, new SetPasswordCallback(this));
    }
}
