package com.sydedor.commonschool.login;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.LoginSsoData;
import com.sydedor.commonschool.model.LoginSsoModel;
import com.sydedor.commonschool.util.AesUtils;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

/**
 * The SSO login's reply, stored as the silent login at start stores it (activities/LoginSsoHandler):
 * the uid, the encrypted entrances and the account row, now the current and logged-in one. Then the
 * main screen opens. A refused login shows the server's message.
 */
class LoginSsoCallback extends JsonResponseHandler {
    final LoginActivity activity;
    final String account;
    final String password;

    LoginSsoCallback(LoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String data, String desc) {
        Logger.error(LoginActivity.TAG, "loginRequest->onSuccess->" + data);
        LoginSsoModel model = fromJson(data, LoginSsoModel.class);
        LoginSsoData loginData = model.getData();
        if (loginData == null) {
            activity.loginButton.setEnabled(true);
            Toast.makeText(activity, activity.getString(R.string.login_error), Toast.LENGTH_LONG).show();
            return;
        }
        PreferenceUtil.putString(activity, "uid", "" + loginData.getId());
        String entrances = AesUtils.encrypt(new Gson().toJson(loginData.getEntrances()), "ENTRANCE_AES_KEY");
        PreferenceUtil.putString(activity, "entrances", entrances);
        String address = place(loginData.getProvince()) + place(loginData.getCity()) + place(loginData.getArea());

        // 只有一个账号是当前登录的
        ContentValues notCurrent = new ContentValues();
        notCurrent.put("current_login", false);
        DataSupport.updateAll(Account.class, notCurrent);
        String oldPhoto = null;
        if (!DatabaseUtil.isAccountExisted(account)) {
            Account accountData = new Account();
            accountData.setAccount_name(account);
            accountData.setPassword(password);
            accountData.setAccount_type("com.sydedor.commonschool.type.COMMON");
            accountData.setPhone_number(account);
            DatabaseUtil.addAccount(accountData);
        } else {
            for (Account stored : DataSupport.where("account_name = ?", account).find(Account.class)) {
                oldPhoto = stored.getPhoto();
            }
        }
        ContentValues values = new ContentValues();
        values.put("id", loginData.getId());
        values.put("password", password);
        values.put("logined", true);
        values.put("current_login", true);
        values.put("name", loginData.getName());
        values.put("signature", loginData.getIntro());
        values.put("gender", loginData.getGender());
        values.put("photo", loginData.getThumb());
        values.put("school", loginData.getSchool());
        values.put("class_name", loginData.getMyClass());
        values.put("province", loginData.getProvince());
        values.put("city", loginData.getCity());
        values.put("area", loginData.getArea());
        values.put("address", address);
        values.put("token", loginData.getToken());
        DataSupport.updateAll(Account.class, values, "account_name = ?", account);
        if (loginData.getThumb() != null && !loginData.getThumb().equals(oldPhoto)) {
            activity.downloadAvatar(loginData.getThumb(), account);
        }

        activity.startActivity(new Intent(activity, CommonSchoolActivity.class));
        activity.finish();
    }

    /** "0" or nothing means the place is not set. */
    private static String place(String name) {
        return name == null || name.equals("0") ? "" : name;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String data, Throwable throwable) {
        Logger.error(LoginActivity.TAG, "loginRequest->onFailure->" + data);
        activity.loginButton.setEnabled(true);
        Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String data) {
        Logger.error(LoginActivity.TAG, "loginRequest->onError->" + data);
        activity.loginButton.setEnabled(true);
        Toast.makeText(activity, data, Toast.LENGTH_LONG).show();
    }
}
