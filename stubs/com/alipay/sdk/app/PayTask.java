/*
 * Stand-in for the payment service's PayTask (vendor SDK, not served by any registry). No payment is
 * made: pay() answers with the result string held in `result`, which says unpaid (resultStatus 6001,
 * cancelled by the user), in the format the app parses: resultStatus={..};memo={..};result={..}.
 * Only test code in this package may put another answer there.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    static volatile String result = "resultStatus={6001};memo={用户取消支付};result={}";

    public PayTask(Activity activity) {
    }

    /** Runs on the caller's worker thread; returns the payment result string. */
    public String pay(String orderInfo) {
        return result;
    }
}
