/*
 * Reads the server's order-result reply for AlipayFragment and decides how the payment screen
 * closes. Code 30307 shows a toast, broadcasts a balance refresh and finishes with RESULT_OK.
 * -30351 takes the fragment's failure path. -30352 and -30353 each show a dialog whose callback
 * finishes with RESULT_CANCELED. Business-failure and success-message callbacks also call
 * onPayFailed, while an unlisted code leaves the screen open.
 */
package com.sydedor.commonschool.purchase.alipay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.afollestad.materialdialogs.l;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PayResultAlipay;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

import com.sydedor.commonschool.http.JsonResponseHandler;

class CheckResultCallback extends JsonResponseHandler {

    final AlipayFragment fragment;

    CheckResultCallback(AlipayFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String rawJsonData, String responseString) {
        Logger.error("AlipayFragment", "checkPayResult() onSuccess = " + rawJsonData);
        // CheckResultType preserves the generic parameter, so Gson builds a PayResultAlipay inside
        // the wrapper.
        ModelGenericItem<PayResultAlipay> result = fromJson(rawJsonData, new CheckResultType(this).getType());
        PayResultAlipay item = result.getData();
        switch (item.getResult()) {
            case 30307:
                Toast.makeText(fragment.context, "支付成功", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent();
                // Broadcasts the balance REFRESH action before this screen closes, so any receiver
                // registered for it can reload.
                intent.setAction("com.sydedor.commonschool.personal.balance.REFRESH");
                fragment.getActivity().sendBroadcast(intent);

                // setResult must come before finish, or the caller would not receive RESULT_OK.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
                break;
            case -30351:
                fragment.onPayFailed();
                break;
            case -30352:
                // Closing is left to OrderPendingDialogCallback, which finishes with
                // RESULT_CANCELED, so a pending order reports the same result code to the caller
                // as a failure.
                new l(fragment.context)
                        .a("订单正在处理，请等待消息通知结果。")
                        .c("确定")
                        .a(new OrderPendingDialogCallback(this))
                        .f();
                break;
            case -30353:
                // The transaction number is formatted into the dialog text through %s;
                // PayFailedDialogCallback then finishes with RESULT_CANCELED.
                new l(fragment.context).a("支付失败，请联系客服！")
                        .b(String.format("订单号：%s", fragment.transactionNo))
                        .c("确定")
                        .a(new PayFailedDialogCallback(this))
                        .f();
                break;
            default:
                // Any other code does nothing, leaving the payment screen open with no message.
                break;
        }
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
        Logger.error("AlipayFragment", "checkPayResult() onFailure = " + rawJsonData);
        fragment.onPayFailed();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String rawJsonData) {
        Logger.error("AlipayFragment", "checkPayResult() onError = " + rawJsonData);
        fragment.onPayFailed();
    }
}
