/*
 * Handles the reply to the automatic sign-in made from the welcome screen with stored credentials.
 * A business failure, an error message or missing data all route to LoginActivity through the
 * activity's delayed start. A successful reply saves the user id and an encrypted entrance list to
 * preferences, inserts or updates the matching Account row, and makes it the only current login.
 * It also fetches the avatar when the account is new or its photo changed, then opens
 * AdvertiseActivity.
 */
package com.sydedor.commonschool.activities;

import android.content.ContentValues;
import android.content.Intent;

import com.google.gson.Gson;
import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.login.LoginActivity;
import com.sydedor.commonschool.model.LoginSsoData;
import com.sydedor.commonschool.model.LoginSsoModel;
import com.sydedor.commonschool.util.AesUtils;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.PreferenceUtil;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

class LoginSsoHandler extends JsonResponseHandler {

    final WelcomeActivity activity;
    final String account;
    final String password;

    LoginSsoHandler(final WelcomeActivity activity, final String account, final String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onBusinessFailure(final int statusCode, final Header[] headers, final String data,
                                  final Throwable throwable) {
        Logger.error("WelcomeActivity", "loginSSO->onFailure->" + data);
        final Intent intent = new Intent(activity, LoginActivity.class);
        activity.startAfterDelay(intent);
    }

    @Override
    public void onBusinessSuccess(final int statusCode, final Header[] headers, final String data,
                                  final String desc) {
        Logger.error("WelcomeActivity", "loginRequest->onSuccess->" + data);
        // A reply whose data object is missing is treated like a failed login.
        final LoginSsoModel loginSSOModel = fromJson(data, LoginSsoModel.class);
        final LoginSsoData loginSsoData = loginSSOModel.getData();
        if (loginSsoData == null) {
            final Intent intent = new Intent(activity, LoginActivity.class);
            activity.startAfterDelay(intent);
        } else {
            PreferenceUtil.putString(activity, "uid", "" + loginSsoData.getId());
            Gson gson = new Gson();
            String json = gson.toJson(loginSsoData.getEntrances());
            // The entrance list is serialized with Gson and AES-encrypted before going into
            // preferences, so whatever reads it must decrypt with the same key string.
            String entrances = AesUtils.encrypt(json, "ENTRANCE_AES_KEY");
            PreferenceUtil.putString(activity, "entrances", entrances);
            final Account accountData = new Account();
            accountData.setAccount_name(account);
            accountData.setPassword(password);
            accountData.setAccount_type("com.sydedor.commonschool.type.COMMON");
            // This object is only saved in the new-account branch; the existing-account branch
            // writes the same fields through ContentValues instead.
            accountData.setLogined(true);
            accountData.setCurrent_login(true);
            accountData.setPhone_number(account);
            accountData.setName(loginSsoData.getName());
            accountData.setSignature(loginSsoData.getIntro());
            accountData.setGender(loginSsoData.getGender());
            accountData.setPhoto(loginSsoData.getThumb());
            accountData.setSchool(loginSsoData.getSchool());
            accountData.setClass_name(loginSsoData.getMyClass());
            accountData.setProvince(loginSsoData.getProvince());
            accountData.setCity(loginSsoData.getCity());
            accountData.setArea(loginSsoData.getArea());
            accountData.setToken(loginSsoData.getToken());
            String province, city, area;
            //处理3个为0的问题
            if (loginSsoData.getProvince() == null || loginSsoData.getProvince().equals("0")) {
                province = "";
            } else {
                province = loginSsoData.getProvince();
            }
            if (loginSsoData.getCity() == null || loginSsoData.getCity().equals("0")) {
                city = "";
            } else {
                city = loginSsoData.getCity();
            }
            if (loginSsoData.getArea() == null || loginSsoData.getArea().equals("0")) {
                area = "";
            } else {
                area = loginSsoData.getArea();
            }
            accountData.setAddress(province + city + area);
            // 保存账户到数据库
            if (!DatabaseUtil.isAccountExisted(account)) {
                ContentValues values = new ContentValues();
                // The server's user id is written by a separate updateAll after the insert, which
                // finds the new row by account_name.
                values.put("id", loginSsoData.getId());
                accountData.setToken(loginSsoData.getToken());
                DatabaseUtil.addAccount(accountData);
                DataSupport.updateAll(Account.class, values, "account_name = ?", account);
                // A newly added account always triggers an avatar download.
                activity.downloadAvatar(loginSsoData.getThumb(), account);
            } else {
                // The current account is read before the current_login flags are reset below, so
                // it may be a different account from the one signing in now. The null-aware
                // comparison downloads when the stored photo is null and the thumb is not, or when
                // the two differ.
                Account account1 = DatabaseUtil.getCurrentAccount();
                if (account1 != null && (account1.getPhoto() == null ? loginSsoData.getThumb() != null
                        : !account1.getPhoto().equals(loginSsoData.getThumb()))) {
                    activity.downloadAvatar(loginSsoData.getThumb(), account);
                }
                // Clearing current_login on every row first and then setting it on this account
                // leaves exactly one row marked current; reversing the two updates would clear
                // this account as well.
                ContentValues values0 = new ContentValues();
                values0.put("current_login", false);
                DataSupport.updateAll(Account.class, values0);
                ContentValues values = new ContentValues();
                values.put("logined", true);
                values.put("id", loginSsoData.getId());
                values.put("password", password);
                values.put("current_login", true);
                values.put("signature", loginSsoData.getIntro());
                values.put("gender", loginSsoData.getGender());
                values.put("photo", loginSsoData.getThumb());
                values.put("name", loginSsoData.getName());
                values.put("school", loginSsoData.getSchool());
                values.put("class_name", loginSsoData.getMyClass());
                // The cleaned address is stored next to the raw province, city and area values,
                // which keep any "0" the server sent.
                values.put("address", province + city + area);
                values.put("city", loginSsoData.getCity());
                values.put("province", loginSsoData.getProvince());
                values.put("area", loginSsoData.getArea());
                values.put("token", loginSsoData.getToken());
                DataSupport.updateAll(Account.class, values, "account_name = ?", account);
            }
            final Intent intent = new Intent(activity, AdvertiseActivity.class);
            // Unlike the failure paths, this start is immediate and the welcome activity finishes
            // right away.
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onSuccessMessage(final int statusCode, final Header[] headers, final String data) {
        Logger.error("WelcomeActivity", "loginSSO->onError->" + data);
        // An error message sends the user to the login screen in the same way as a business
        // failure.
        final Intent intent = new Intent(activity, LoginActivity.class);
        activity.startAfterDelay(intent);
    }
}
