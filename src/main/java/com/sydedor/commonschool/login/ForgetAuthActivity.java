/*
 * Verification-code step used either to change the account's mobile number or to reset a password.
 * The intent extras "type" and "phone" pick the mode and the number: type 3 is mobile update, type
 * 1 is password reset, and for any other type both buttons do nothing. A 60-second countdown
 * starts as soon as the screen opens. The get-code button asks sso/oapi/verify_code/send for a
 * code with type "1" in mobile mode or "2" in password mode. The next button checks the code
 * format and then either posts sso/oapi/mobile/update or hands the mobile number and code to the
 * set-password screen. onDestroy cancels the timer.
 */
package com.sydedor.commonschool.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.util.Md5Util;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;
import com.b.a.a.z;

public class ForgetAuthActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = ForgetAuthActivity.class.getSimpleName();

    private Toolbar toolbar;
    
    private FloatingActionButton nextButton;
    
    private RelativeLayout phoneAuthLayout;
    
    private TextView phoneShowText;
    
    Button getCodeButton;
    
    private EditText codeEditText;
    
    /**
     * Package-private; created in initSubViews and cancelled in onDestroy.
     */
    ForgetAuthCountdownTimer countdownTimer;
    
    private Intent intent;
    
    /**
     * The initial 1 is replaced in initViews by the "type" extra, which defaults to 0 when it is
     * missing.
     */
    private int verifyType = 1;
    
    private String phone = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_auth);
        initToolbar();
        initViews();
    }
    
    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.auth));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new ForgetAuthCloseListener(this));
    }
    
    public void initViews() {
        phoneAuthLayout = (RelativeLayout) findViewById(R.id.phone_auth_layout);
        intent = getIntent();
        // A missing "type" gives 0, which matches neither branch in onClick.
        verifyType = intent.getIntExtra("type", 0);
        phone = intent.getStringExtra("phone");
        
        nextButton = (FloatingActionButton) findViewById(R.id.forget_auth_next);
        nextButton.setOnClickListener(this);
        
        initSubViews();
        // Must follow initSubViews, which creates countdownTimer; calling start first would hit a
        // null reference.
        countdownTimer.start();
    }

    public void initSubViews() {
        countdownTimer = new ForgetAuthCountdownTimer(this, 60*1000L, 1000L);
        phoneShowText = (TextView) findViewById(R.id.phone_show_text);
        getCodeButton = (Button) findViewById(R.id.forget_getcode);
        codeEditText = (EditText) findViewById(R.id.forget_edit_code);

        phoneAuthLayout.setVisibility(View.VISIBLE);
            
        // Shows the target number between the two message strings.
        phoneShowText.setText(getString(R.string.auth_msg_before) + intent.getStringExtra("phone") + getString(R.string.auth_phone_msg_after));
        getCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.forget_getcode:
            // Type 3 sends send-type "1"; type 1 sends send-type "2".
            if (3 == verifyType) {
                //mobile
                sendVerifyCode(intent.getStringExtra("phone"), "1");
            } else if (1 == verifyType) {
                //password
                sendVerifyCode(intent.getStringExtra("phone"), "2");
            }
            break;
        case R.id.forget_auth_next:
            // Both modes reject a code that fails StringUtils.isVerifyCode before any request or
            // navigation.
            if (3 == verifyType) {
                //mobile
                if (!StringUtils.isVerifyCode(codeEditText.getText().toString())) {
                    codeEditText.setError(getString(R.string.code_error));
                } else {
                    updateMobile(intent.getStringExtra("phone"), codeEditText.getText().toString());
                }
            } else if (1 == verifyType) {
                //password
                if (!StringUtils.isVerifyCode(codeEditText.getText().toString())) {
                    codeEditText.setError(getString(R.string.code_error));
                } else {
                    //验证成功，跳修改密码界面
                    Intent intent = new Intent();
                    // The local intent shadows the field, and phone holds the same "phone" extra.
                    intent.putExtra("mobile", phone);
                    intent.putExtra("code", codeEditText.getText().toString());
                    intent.setAction("com.sydedor.commonschool.action.setpasswordactivity");
                    startActivity(intent);
                }
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * Posts mobile, type, signType "0", domainId 2703 and a sign to the SSO base. The sign is the
     * MD5 of "2703" + mobile + type; for example, mobile "555" and type "1" are signed as
     * md5("27035551"). Changing the order of the appended parts changes the digest. When offline
     * it shows a toast and sends nothing.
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
            // Appending "" leaves the string unchanged.
            sb.append("");
            p.a("sign", Md5Util.md5(sb.toString()));
            postRegistrationRequest(this, ApiConfig.ssoBase, "sso/oapi/verify_code/send", p, new ForgetAuthCodeCallback(this));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so that no further ticks run against the destroyed activity.
        countdownTimer.cancel();
        countdownTimer = null;
    }
    
    /**
     * Like sendVerifyCode, but the signed string also puts the current account's token between the
     * domain id and the mobile, then appends the code. It needs DatabaseUtil.getCurrentAccount()
     * to return an account. ForgetAuthUpdateCallback receives the new mobile number.
     */
    private void updateMobile(String mobile, String code) {
        if (NetworkUtils.isConnected(this)) {
            z p = new z();
            p.a("mobile", mobile);
            p.a("signType", "0");
            p.a("verifyCode", code);
            p.a("domainId", 2703);
            StringBuffer sb = new StringBuffer("");
            sb.append("2703");
            sb.append(DatabaseUtil.getCurrentAccount().getToken());
            sb.append(mobile);
            sb.append(code);
            sb.append("");
            p.a("sign", Md5Util.md5(sb.toString()));
            postRegistrationRequest(this, ApiConfig.ssoBase, "sso/oapi/mobile/update", p, new ForgetAuthUpdateCallback(this, mobile));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }
}
