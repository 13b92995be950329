/*
 * Handles the server's reply to an Alipay pay request made from ChargeFragment and stores the
 * parsed PayResult on that fragment. When the result code equals 30307, it passes four values to
 * the fragment's listener: the ALIPAY channel, the selected charge option's price, the result's
 * invoke string and its transaction number. Any other code, a business failure or a
 * success-message callback instead calls the fragment's showPayFailure.
 */
package com.sydedor.commonschool.purchase;

import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PayResult;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

import com.sydedor.commonschool.http.JsonResponseHandler;

class ChargeAlipayCallback extends JsonResponseHandler {

    final ChargeFragment fragment;

    ChargeAlipayCallback(ChargeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String rawJsonData, String responseString) {
        Logger.error("ChargeFragment", "payAlipay onSuccess: " + rawJsonData);
        // PayResultType captures the full ModelGenericItem<PayResult> type, so fromJson can build
        // the nested PayResult despite generic erasure.
        ModelGenericItem<PayResult> data = fromJson(rawJsonData, new PayResultType(this).getType());
        // The result is kept on the fragment, so fragment code can read it after this callback
        // returns.
        fragment.payResult = data.getData();
        if (30307 == fragment.payResult.getResult()) {
            if (fragment.listener != null) {
                // The price is looked up by the grid's currently checked position, so that
                // position must still index into chargeOptions when the reply arrives.
                fragment.listener.startPay(PayChannel.ALIPAY, fragment.chargeOptions.get(fragment.payAmountGrid.getCheckedItemPosition()).getPrice(), fragment.payResult.getInvoke(), fragment.payResult.getTransNo());
            }
        } else {
            fragment.showPayFailure();
        }
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
        Logger.error("ChargeFragment", "payAlipay onFailure: " + rawJsonData);
        fragment.showPayFailure();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String rawJsonData) {
        Logger.error("ChargeFragment", "payAlipay onError: " + rawJsonData);
        fragment.showPayFailure();
    }
}
