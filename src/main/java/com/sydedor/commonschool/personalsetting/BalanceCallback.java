package com.sydedor.commonschool.personalsetting;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PersonalBalance;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

/**
 * Shows the U-coin balance and the score that the server holds on the wealth screen.
 */
class BalanceCallback extends JsonResponseHandler {
    final PersonalWealthActivity activity;

    BalanceCallback(PersonalWealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String content, String message) {
        Logger.error(PersonalWealthActivity.TAG, "getUserBalance->onSuccess->" + content);
        ModelGenericItem<PersonalBalance> data = fromJson(content, new BalanceTypeToken(this).getType());
        PersonalBalance balance = data.getData();
        if (balance != null) {
            activity.ubNumber = String.valueOf(balance.getAmt());
            activity.score = String.valueOf(balance.getScore());
            activity.ubNumberView.setText(activity.ubNumber);
            activity.scoreView.setText(activity.score);
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String content) {
        Logger.error(PersonalWealthActivity.TAG, "getUserBalance->onError->" + content);
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
        Logger.error(PersonalWealthActivity.TAG, "getUserBalance->onFailure->" + content);
    }
}
