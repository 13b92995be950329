package com.sydedor.commonschool.personalsetting;

import android.widget.Toast;

import com.afollestad.materialdialogs.f;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

/**
 * Handles the reply to a score exchange. Every path closes the dialog; on success the screen
 * returns result 1, so the wealth screen reloads the balance and score.
 */
class ScoreExchangeCallback extends JsonResponseHandler {
    final PersonalScoreExchangeActivity activity;
    final f dialog;

    ScoreExchangeCallback(PersonalScoreExchangeActivity activity, f dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String content, String message) {
        Logger.error(PersonalScoreExchangeActivity.TAG, "coinScore->onSuccess->" + content);
        dialog.dismiss();
        Toast.makeText(activity, "兑换成功", Toast.LENGTH_SHORT).show();
        activity.setResult(1);
        activity.finish();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String content) {
        Logger.error(PersonalScoreExchangeActivity.TAG, "coinScore->onError->" + content);
        dialog.dismiss();
        Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
        Logger.error(PersonalScoreExchangeActivity.TAG, "coinScore->onFailure->" + content);
        dialog.dismiss();
        Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
    }
}
