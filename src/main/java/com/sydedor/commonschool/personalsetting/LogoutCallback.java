/*
 * Logs the outcome of a logout request under the address chooser's TAG and takes no other action.
 * Success, failure and error message each write one error-level log line with the raw response.
 * The activity reference is stored but not read by these handlers.
 */
package com.sydedor.commonschool.personalsetting;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class LogoutCallback extends JsonResponseHandler {

    final AddressChoseActivity activity;

    LogoutCallback(AddressChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(AddressChoseActivity.TAG, "logoutRequest->onFailure" + responseString);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String resultMsg) {
        Logger.error(AddressChoseActivity.TAG, "logoutRequest->onSuccess" + responseString);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(AddressChoseActivity.TAG, "logoutRequest->onError" + responseString);
    }
}
