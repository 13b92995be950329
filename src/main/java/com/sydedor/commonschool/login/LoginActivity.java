package com.sydedor.commonschool.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.igexin.sdk.PushManager;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.http.HttpRequestManager;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.FileDownloader;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

/**
 * 手机号 + 密码登录. The request and what a login stores are those of the silent login at start
 * (WelcomeActivity); from here the user also reaches the password reset, the sign-up by phone and
 * the agreement pages.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = LoginActivity.class.getSimpleName();

    MaterialEditText phoneEditText;
    MaterialEditText passwordEditText;
    Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    private void initViews() {
        phoneEditText = (MaterialEditText) findViewById(R.id.login_edit_phone);
        passwordEditText = (MaterialEditText) findViewById(R.id.login_edit_password);
        loginButton = (Button) findViewById(R.id.login_button);
        TextView forgetView = (TextView) findViewById(R.id.login_forget);
        TextView registerView = (TextView) findViewById(R.id.login_register);
        TextView licenseView = (TextView) findViewById(R.id.login_license);
        TextView copyrightView = (TextView) findViewById(R.id.login_copyright);
        loginButton.setOnClickListener(this);
        forgetView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        licenseView.setOnClickListener(this);
        copyrightView.setOnClickListener(this);

        // 上次登录过的账号
        Account account = DatabaseUtil.getCurrentAccount();
        if (account != null && account.getAccount_name() != null) {
            phoneEditText.setText(account.getAccount_name());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                login();
                break;
            case R.id.login_forget:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.login_register:
                startActivity(new Intent(this, BindPhoneActivity.class));
                break;
            case R.id.login_license:
                showLicense(true);
                break;
            case R.id.login_copyright:
                showLicense(false);
                break;
            default:
                break;
        }
    }

    private void showLicense(boolean privacy) {
        Intent intent = new Intent(this, LicenseActivity.class);
        intent.putExtra("PARAM_LICENSE_PRIVACY", privacy);
        startActivity(intent);
    }

    final void login() {
        String phone = phoneEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        if (!StringUtils.isPhoneNumber(phone)) {
            phoneEditText.setError(getString(R.string.edit_error));
            return;
        }
        if (StringUtils.isEmpty((Object) password)) {
            passwordEditText.setError(getString(R.string.password_empty));
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
            return;
        }
        z params = new z();
        params.a("domainId", 2703);
        params.a("mobile", phone);
        byte[] bTemp = SensitiveOperation.encrypt(password.getBytes());
        params.a("pwd", new String(bTemp));
        params.a("clientType", 0);
        params.a("signType", 0);
        params.a("thirdSSO", 0);
        params.a("market", "official");
        if (PushManager.getInstance().getClientid(this) != null) {
            params.a("clientId", PushManager.getInstance().getClientid(this));
        }
        byte[] bTemp1 = SensitiveOperation.getSsoSign(String.valueOf(2703).getBytes(), phone.getBytes(), bTemp, String.valueOf(0).getBytes());
        params.a("sign", new String(bTemp1));
        SensitiveOperation.wipe(bTemp);
        SensitiveOperation.wipe(bTemp1);
        loginButton.setEnabled(false);
        postRequest(this, ApiConfig.SSO_BASE_URL, "sso/oapi/login", params, new LoginSsoCallback(this, phone, password));
    }

    /**
     * The avatar is fetched outside this screen's requests, which end when it closes after the login.
     */
    final void downloadAvatar(String url, String account) {
        FileDownloader downloader = new FileDownloader();
        downloader.setListener(new LoginAvatarListener(account));
        downloader.download(new HttpRequestManager(), getApplicationContext(), url, "avater.jpg");
    }
}
