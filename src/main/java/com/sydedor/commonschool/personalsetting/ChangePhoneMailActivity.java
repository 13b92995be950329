package com.sydedor.commonschool.personalsetting;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.Md5Util;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

import org.litepal.crud.DataSupport;

/**
 * Binds a phone number to the account: the new number and the account's password. "Get code"
 * sends the SMS code to the new number; "next" has the server check the password and the number,
 * then the SMS-code screen (ForgetAuthActivity, type 3) finishes the change.
 */
public class ChangePhoneMailActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = ChangePhoneMailActivity.class.getSimpleName();

    EditText phoneEdit;
    EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_mail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("绑定手机号");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        phoneEdit = (EditText) findViewById(R.id.change_phone_edit);
        passwordEdit = (EditText) findViewById(R.id.change_password_edit);
        ((CheckBox) findViewById(R.id.change_password_visible))
                .setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        ((Button) findViewById(R.id.change_get_code)).setOnClickListener(this);
        ((Button) findViewById(R.id.change_next)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString().trim();
        if (!StringUtils.isPhoneNumber(phone)) {
            phoneEdit.setError("请输入正确的手机号");
            return;
        }
        switch (v.getId()) {
            case R.id.change_get_code:
                getCodeQuest(phone);
                break;
            case R.id.change_next:
                String password = passwordEdit.getText().toString();
                if (password.length() == 0) {
                    passwordEdit.setError("请输入密码");
                    return;
                }
                resetPhone(phone, password);
                break;
        }
    }

    /** Sends the SMS code for a phone change ("1") to the new number. */
    private void getCodeQuest(String phone) {
        if (NetworkUtils.isConnected(this)) {
            z params = new z();
            params.a("mobile", phone);
            params.a("type", "1");
            params.a("signType", "0");
            params.a("domainId", 2703);
            params.a("sign", Md5Util.md5("2703" + phone + "1"));
            postRegistrationRequest(this, ApiConfig.ssoBase, "sso/oapi/verify_code/send", params, new GetCodeCallback(this));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }

    /** Has the server check the account's password and that the new number is free. */
    private void resetPhone(String phone, String password) {
        if (NetworkUtils.isConnected(this)) {
            Account account = DatabaseUtil.getCurrentAccount();
            byte[] encrypted = SensitiveOperation.encrypt(password.getBytes());
            String pwd = new String(encrypted);
            SensitiveOperation.wipe(encrypted);
            z params = new z();
            params.a("mobile", phone);
            params.a("pwd", pwd);
            params.a("signType", "0");
            params.a("domainId", 2703);
            params.a("sign", Md5Util.md5("2703" + account.getToken() + phone + pwd));
            postRegistrationRequest(this, ApiConfig.ssoBase, "sso/oapi/mobile/verify", params, new ResetPhoneCallback(this));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }

    /** Stores the new phone number on the current account, and the password when one is given. */
    void updateAccount(String phone, String password) {
        ContentValues values = new ContentValues();
        values.put("phone_number", phone);
        if (password != null && password.length() > 0) {
            values.put("password", password);
        }
        DataSupport.updateAll(Account.class, values, "current_login = ?", "1");
    }
}
