/*
 * Receives the charge-options reply for ChargeFragment, stores the parsed list on the fragment and
 * then asks it to build its views. Views are built only when both the parsed wrapper and its data
 * list are non-null. The failure and success-message callbacks only log the payload and leave the
 * fragment unchanged.
 */
package com.sydedor.commonschool.purchase;

import com.sydedor.commonschool.model.ChargeOption;
import com.sydedor.commonschool.model.ModelGenericList;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

import com.sydedor.commonschool.http.JsonResponseHandler;

class ChargeOptionsCallback extends JsonResponseHandler {

    final ChargeFragment fragment;

    ChargeOptionsCallback(ChargeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String rawJsonData, String responseString) {
        Logger.error("ChargeFragment", "getChargeOptions onSuccess = " + rawJsonData);
        ModelGenericList<ChargeOption> chargeOptionData = fromJson(rawJsonData, new ChargeOptionsType(this).getType());
        if (chargeOptionData != null) {
            fragment.chargeOptions = chargeOptionData.getData();
            if (fragment.chargeOptions != null) {
                // initViews is called only after chargeOptions has been assigned, so it sees the
                // new list.
                fragment.initViews();
            }
        }
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
        Logger.error("ChargeFragment", "getChargeOptions onFailure = " + rawJsonData);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseBody) {
        Logger.error("ChargeFragment", "getChargeOptions onError = " + responseBody);
    }
}
