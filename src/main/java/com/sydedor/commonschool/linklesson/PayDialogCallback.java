/*
 * When b is called, it posts a score payment to /account/pay and hands the reply to an
 * ExchangeHandler. The keys schoolId, payType 3, the resource text and amt equal to priceScore are
 * passed to params.a.
 */
package com.sydedor.commonschool.linklesson;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;
import com.b.a.a.z;
import com.sydedor.commonschool.api.ApiConfig;

class PayDialogCallback extends m {

    final BalanceResponseHandler handler;

    PayDialogCallback(BalanceResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void b(f dialog) {
        // For a courseRemoteId of 42, the text is [{"resourceType":2, "resourceId":42}], a
        // one-item JSON array.
        final String resource = String.format("[{\"resourceType\":2, \"resourceId\":%d}]",
                                              handler.activity.courseRemoteId);
        final z params = new z();
        params.a("schoolId", handler.activity.channelId);
        params.a("payType", 3);
        params.a("resource", resource);
        params.a("amt", handler.activity.priceScore);

        handler.activity
                .postRequest(handler.activity, ApiConfig.universalEntranceUrl,
                             "/account/pay", params, new ExchangeHandler(PayDialogCallback.this));
    }
}
