package com.sydedor.commonschool.systemsetting;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.b.a.a.z;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

/**
 * 修改密码 (settings, action "com.sydedor.commonschool.action.changepwd"): the old password, sent as
 * at login, proves the user; the new one replaces it on the SSO server and in the stored account.
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = ChangePasswordActivity.class.getSimpleName();
    private Toolbar toolbar;
    MaterialEditText oldEditText;
    MaterialEditText newEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initToolbar();
        oldEditText = (MaterialEditText) findViewById(R.id.change_pwd_old);
        newEditText = (MaterialEditText) findViewById(R.id.change_pwd_new);
        FloatingActionButton commitButton = (FloatingActionButton) findViewById(R.id.change_pwd_commit);
        commitButton.setOnClickListener(this);
    }

    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.setting_change_password));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new ChangePasswordBackListener(this));
    }

    @Override
    public void onClick(View v) {
        String oldPassword = oldEditText.getText().toString();
        String newPassword = newEditText.getText().toString();
        if (StringUtils.isEmpty((Object) oldPassword)) {
            oldEditText.setError(getString(R.string.password_empty));
            return;
        }
        if (newPassword.length() < 6) {
            newEditText.setError(getString(R.string.password_too_short));
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
            return;
        }
        z params = new z();
        params.a("domainId", 2703);
        byte[] bTemp = SensitiveOperation.encrypt(oldPassword.getBytes());
        params.a("pwd", new String(bTemp));
        SensitiveOperation.wipe(bTemp);
        params.a("newPwd", newPassword);
        postRegistrationRequest(this, ApiConfig.ssoBase, "sso/oapi/password/update", params,
                new ChangePasswordCallback(this, newPassword));
    }
}
