package com.sydedor.commonschool.linklesson;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;
import com.loopj.android.http.RequestParams;
import com.sydedor.commonschool.api.ApiConfig;

class PayDialogCallback extends m {

    final BalanceResponseHandler handler;

    PayDialogCallback(BalanceResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void b(f dialog) {
        // resource is a one-entry JSON array; for example, courseRemoteId 42 gives
        // [{"resourceType":2, "resourceId":42}].
        final String resource = String.format("[{\"resourceType\":2, \"resourceId\":%d}]",
                                              handler.activity.courseRemoteId);
        final RequestParams params = new RequestParams();
        params.put("schoolId", handler.activity.channelId);
        params.put("payType", 3);
        params.put("resource", resource);
        // amt is priceScore, the same value the prompt showed.
        params.put("amt", handler.activity.priceScore);

        handler.activity
                .postRequest(handler.activity, ApiConfig.universalEntranceUrl,
                             "/account/pay", params, new ExchangeHandler(PayDialogCallback.this));
    }
}
