/*
 * First step of password recovery, with an account field, a next button and a link to the photo
 * review screen. Clicks go to ForgetPasswordNextListener and ForgetPasswordReviewListener, which
 * hold this activity. sendVerifyCode posts the same signed verify_code/send request as
 * ForgetAuthActivity, but passes the mobile number on to ForgetPasswordCodeCallback.
 */
package com.sydedor.commonschool.login;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.util.Md5Util;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ForgetPasswordActivity extends BaseActivity {
    static final String TAG = ForgetPasswordActivity.class.getSimpleName();

    private Toolbar toolbar;
    
    private FloatingActionButton nextButton;
    
    private TextView reviewTextView;

    /**
     * Package-private so the next listener in this package can read the entered account.
     */
    MaterialEditText accountEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        initToolbar();
        initViews();
    }
    
    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.forget_password));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new ForgetPasswordBackListener(this));
    }
    
    public void initViews() {
        nextButton = (FloatingActionButton) findViewById(R.id.forget_next);
        reviewTextView = (TextView) findViewById(R.id.forget_review);
        accountEditText = (MaterialEditText) findViewById(R.id.forget_edit_account);

        nextButton.setOnClickListener(new ForgetPasswordNextListener(this));
        
        reviewTextView.setOnClickListener(new ForgetPasswordReviewListener(this));
    }
    
    /**
     * The sign is the MD5 of "2703" + mobile + type in that order; for example, mobile "555" and
     * type "2" give md5("27035552"). When offline it only shows a toast.
     */
    public void sendVerifyCode(String mobile, String type) {
        if (NetworkUtils.isConnected(this)) {
            z p = new z();
            p.a("mobile", mobile);
            p.a("type", type);
            p.a("signType", "0");
            p.a("domainId", 2703);
            StringBuffer sb = new StringBuffer("");
            sb.append("2703");
            sb.append(mobile);
            sb.append(type);
            // Appending "" has no effect on the signed string.
            sb.append("");
            p.a("sign", Md5Util.md5(sb.toString()));
            postRegistrationRequest(this, ApiConfig.ssoBase, "sso/oapi/verify_code/send", p, new ForgetPasswordCodeCallback(this, mobile));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }
}
