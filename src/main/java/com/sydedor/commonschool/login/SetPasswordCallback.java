package com.sydedor.commonschool.login;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

import android.content.Intent;

/**
 * The password was reset: on to the login screen, above the reset screens.
 */
class SetPasswordCallback extends JsonResponseHandler {
    final SetPasswordActivity activity;

    SetPasswordCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String message) {
        Logger.error(SetPasswordActivity.TAG, "resetPassword->onSuccess->" + responseString);
        Toast.makeText(activity, activity.getString(R.string.password_changed), Toast.LENGTH_LONG).show();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(SetPasswordActivity.TAG, "resetPassword->onFailure->" + responseString);
        Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(SetPasswordActivity.TAG, "resetPassword->onError->" + responseString);
        Toast.makeText(activity, responseString, Toast.LENGTH_LONG).show();
    }
}
