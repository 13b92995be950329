package com.sydedor.commonschool.login;

import android.content.ContentValues;
import android.widget.Toast;

import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

/**
 * The server took the new mobile: the signed-in account now logs in with it.
 */
class ForgetAuthUpdateCallback extends JsonResponseHandler {
    final ForgetAuthActivity activity;
    final String mobile;

    ForgetAuthUpdateCallback(ForgetAuthActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String message) {
        Logger.error(ForgetAuthActivity.TAG, "updateMobile->onSuccess->" + responseString);
        ContentValues values = new ContentValues();
        values.put("phone_number", mobile);
        values.put("account_name", mobile);
        DataSupport.updateAll(Account.class, values, "current_login = ?", "1");
        Toast.makeText(activity, activity.getString(R.string.mobile_changed), Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(ForgetAuthActivity.TAG, "updateMobile->onFailure->" + responseString);
        Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(ForgetAuthActivity.TAG, "updateMobile->onError->" + responseString);
        Toast.makeText(activity, responseString, Toast.LENGTH_LONG).show();
    }
}
