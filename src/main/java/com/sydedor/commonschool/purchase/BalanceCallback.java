/*
 * Last step of the buy-button flow: receives the account-balance reply that BuyButton.checkBalance
 * requested for the chosen course info. Every path re-enables the button. A parsed balance goes to
 * the listener together with the course info. A failure, a missing balance, or a reply routed to
 * onSuccessMessage is reported as onLoadFailed.
 */
package com.sydedor.commonschool.purchase;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.BuyCourseModel;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PersonalBalance;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class BalanceCallback extends JsonResponseHandler {

    final BuyButton button;
    final BuyCourseModel.BuyCourseInfo info;

    BalanceCallback(BuyButton btnStartShopping, BuyCourseModel.BuyCourseInfo info) {
        button = btnStartShopping;
        this.info = info;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
        Logger.error("BuyButton", "getUserBalance->onFailure->" + content);
        button.setEnabled(true);
        if (button.listener != null) {
            button.listener.onLoadFailed();
        }
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String content, String message) {
        Logger.error("BuyButton", "getUserBalance->onSuccess->" + content);
        button.setEnabled(true);

        // The reply is parsed only when a listener is set; it is read as a ModelGenericItem
        // wrapping PersonalBalance.
        if (button.listener != null) {
            PersonalBalance balance = (PersonalBalance) ((ModelGenericItem) fromJson(content, new BalanceTypeToken(this).getType())).getData();
            if (balance != null) {
                button.listener.onBalanceLoaded(info, balance.getAmt());
            } else {
                button.listener.onLoadFailed();
            }
        }

    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String content) {
        // Treated as an error, like a transport failure, so the listener still gets onLoadFailed.
        Logger.error("BuyButton", "getUserBalance->onError->" + content);
        button.setEnabled(true);
        if (button.listener != null) {
            button.listener.onLoadFailed();
        }
    }
}
