package com.sydedor.commonschool.login;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

/**
 * A new code was sent: the wait before the next one starts again.
 */
class ForgetAuthCodeCallback extends JsonResponseHandler {
    final ForgetAuthActivity activity;

    ForgetAuthCodeCallback(ForgetAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String message) {
        Logger.error(ForgetAuthActivity.TAG, "sendVerifyCode->onSuccess->" + responseString);
        if (activity.countdownTimer != null) {
            activity.countdownTimer.start();
        }
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(ForgetAuthActivity.TAG, "sendVerifyCode->onFailure->" + responseString);
        Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(ForgetAuthActivity.TAG, "sendVerifyCode->onError->" + responseString);
        Toast.makeText(activity, responseString, Toast.LENGTH_LONG).show();
    }
}
