package com.sydedor.commonschool.systemsetting;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

import android.content.ContentValues;

import com.sydedor.commonschool.db.Account;

import org.litepal.crud.DataSupport;

/**
 * The server took the new password: the stored account (used by the silent login) gets it too.
 */
class ChangePasswordCallback extends JsonResponseHandler {
    final ChangePasswordActivity activity;
    final String password;

    ChangePasswordCallback(ChangePasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String message) {
        Logger.error(ChangePasswordActivity.TAG, "changePassword->onSuccess->" + responseString);
        ContentValues values = new ContentValues();
        values.put("password", password);
        DataSupport.updateAll(Account.class, values, "current_login = ?", "1");
        Toast.makeText(activity, activity.getString(R.string.password_changed), Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(ChangePasswordActivity.TAG, "changePassword->onFailure->" + responseString);
        Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(ChangePasswordActivity.TAG, "changePassword->onError->" + responseString);
        Toast.makeText(activity, responseString, Toast.LENGTH_LONG).show();
    }
}
