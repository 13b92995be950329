/*
 * Receives the course-list reply posted by BuyButton.getBuyList. A parsed BuyCourseInfo moves the
 * flow on to BuyButton.checkBalance with the button still disabled. A failure, an empty data
 * field, or a reply routed to onSuccessMessage re-enables the button and reports onLoadFailed to
 * any listener.
 */
package com.sydedor.commonschool.purchase;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class BuyListCallback extends JsonResponseHandler {

    final BuyButton button;

    BuyListCallback(BuyButton btnStartShopping) {
        button = btnStartShopping;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
        Logger.error("BuyButton", "getBuyInfo onFailure = " + content);

        button.setEnabled(true);
        if (button.listener != null) {
            button.listener.onLoadFailed();
        }
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String content, String message) {
        Logger.error("BuyButton", "getBuyInfo onSuccess = " + content);
        com.sydedor.commonschool.model.BuyCourseModel.BuyCourseInfo buyInfo = ((ModelGenericItem<com.sydedor.commonschool.model.BuyCourseModel.BuyCourseInfo>) fromJson(content, new BuyInfoTypeToken(this).getType())).getData();
        // The reply wraps the info in ModelGenericItem; a null data field ends the flow here.
        if (buyInfo == null) {
            if (button.listener != null) {
                button.listener.onLoadFailed();
            }
            button.setEnabled(true);
            return;
        }
        // The button stays disabled here; BalanceCallback re-enables it when the balance reply
        // arrives.
        button.checkBalance(buyInfo);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String content) {
        // Handled as an error, the same way as onBusinessFailure.
        Logger.error("BuyButton", "getBuyInfo onError = " + content);
        button.setEnabled(true);
        if (button.listener != null) {
            button.listener.onLoadFailed();
        }
    }
}
