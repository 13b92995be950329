/*
 * Handles the reply to a verification-code request from ChangePhoneMailActivity. Success is only
 * logged and leaves the screen as it is. A failure or an error message is logged and the raw
 * response body is shown as a long toast, so the user sees whatever text the server returned.
 */
package com.sydedor.commonschool.personalsetting;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class GetCodeCallback extends JsonResponseHandler {
    final ChangePhoneMailActivity activity;

    GetCodeCallback(ChangePhoneMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(ChangePhoneMailActivity.TAG, "getCodeQuest->onFailure->" + responseString);
        Toast.makeText(activity, responseString, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String resultMsg) {
        Logger.error(ChangePhoneMailActivity.TAG, "getCodeQuest->onSuccess->" + responseString);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(ChangePhoneMailActivity.TAG, "getCodeQuest->onError->" + responseString);
        Toast.makeText(activity, responseString, Toast.LENGTH_LONG).show();
    }
}
