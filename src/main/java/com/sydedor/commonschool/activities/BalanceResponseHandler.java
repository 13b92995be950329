package com.sydedor.commonschool.activities;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PersonalBalance;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class BalanceResponseHandler extends JsonResponseHandler {

    final CommonSchoolActivity activity;

    BalanceResponseHandler(CommonSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessSuccess(int i, Header[] headers, String s, String s1) {
        Logger.error(CommonSchoolActivity.TAG, "getUserBalance->onSuccess->" + s);
        ModelGenericItem<PersonalBalance> data = (ModelGenericItem<PersonalBalance>) fromJson(s,
                (new PersonalBalanceTypeToken(this)).getType());
        PersonalBalance personalBalance = data.getData();
        if (personalBalance != null) {
            activity.scoreView.setText(String.valueOf(personalBalance.getScore()));
            activity.ucoinView.setText(String.valueOf(personalBalance.getAmt()));
        }
    }

    @Override
    public void onSuccessMessage(int i, Header[] headers, String s) {
        Logger.error(CommonSchoolActivity.TAG, "getUserBalance->onError->" + s);
    }

    @Override
    public void onBusinessFailure(int i, Header[] headers, String s, Throwable throwable) {
        Logger.error(CommonSchoolActivity.TAG, "getUserBalance->onFailure->" + s);
    }

}
