/*
 * Handles the reply to a phone-number change. On success it stores the new phone number in the
 * local account through updateAccount, starts the next screen by an implicit action with type 3
 * and the entered password and phone as extras, and finishes ChangePhoneMailActivity. On failure
 * or an error message it shows the raw response as a long toast and stays on the screen.
 */
package com.sydedor.commonschool.personalsetting;

import android.content.Intent;
import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class ResetPhoneCallback extends JsonResponseHandler {
    final ChangePhoneMailActivity activity;

    ResetPhoneCallback(ChangePhoneMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(ChangePhoneMailActivity.TAG, "resetPhone->onFailure" + responseString);
        Toast.makeText(activity, responseString, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String resultMsg) {
        Logger.error(ChangePhoneMailActivity.TAG, "resetPhone->onSuccess" + responseString);
        Intent intent = new Intent();
        intent.setAction("com.sydedor.commonschool.action.forgetauthactivity");
        intent.putExtra("type", 3);
        intent.putExtra("", activity.passwordEdit.getText().toString());
        intent.putExtra("phone", activity.phoneEdit.getText().toString());
        activity.updateAccount(activity.phoneEdit.getText().toString(), "");
        activity.startActivity(intent);
        // Finishing after startActivity removes this screen, so the next screen does not return to
        // it.
        activity.finish();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(ChangePhoneMailActivity.TAG, "resetPhone->onError" + responseString);
        Toast.makeText(activity, responseString, Toast.LENGTH_LONG).show();
    }
}
