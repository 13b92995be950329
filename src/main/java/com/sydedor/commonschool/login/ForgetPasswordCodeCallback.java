package com.sydedor.commonschool.login;

import android.content.Intent;
import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

/**
 * The code was sent: the code screen opens for the password reset (type 1) of that phone.
 */
class ForgetPasswordCodeCallback extends JsonResponseHandler {
    final ForgetPasswordActivity activity;
    final String mobile;

    ForgetPasswordCodeCallback(ForgetPasswordActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String message) {
        Logger.error(ForgetPasswordActivity.TAG, "sendVerifyCode->onSuccess->" + responseString);
        Intent intent = new Intent(activity, ForgetAuthActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("phone", mobile);
        activity.startActivity(intent);
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(ForgetPasswordActivity.TAG, "sendVerifyCode->onFailure->" + responseString);
        Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(ForgetPasswordActivity.TAG, "sendVerifyCode->onError->" + responseString);
        Toast.makeText(activity, responseString, Toast.LENGTH_LONG).show();
    }
}
