package com.sydedor.commonschool.personalsetting;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.ChargeOption;
import com.sydedor.commonschool.model.ModelGenericList;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

/**
 * Receives the score exchange options and builds the grid from them; an empty list leaves the
 * screen as it is.
 */
class CoinInfoCallback extends JsonResponseHandler {
    final PersonalScoreExchangeActivity activity;

    CoinInfoCallback(PersonalScoreExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String content, String message) {
        Logger.error(PersonalScoreExchangeActivity.TAG, "coinCreditInfo->onSuccess->" + content);
        ModelGenericList<ChargeOption> data = fromJson(content, new CoinInfoType(this).getType());
        if (data != null && data.hasValidData()) {
            activity.options = data.getData();
            activity.setupGrid();
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String content) {
        Logger.error(PersonalScoreExchangeActivity.TAG, "coinCreditInfo->onError->" + content);
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
        Logger.error(PersonalScoreExchangeActivity.TAG, "coinCreditInfo->onFailure->" + content);
    }
}
