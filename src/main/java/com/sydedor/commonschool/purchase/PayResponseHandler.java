/*
 * Handles the server's reply to BuyCourseFragment.pay and ends the purchase flow. Each outcome
 * first dismisses the order-confirmation dialog. Only a business success whose parsed result code
 * is 30307 counts as paid; the other paths show the fragment's payment-failure toast.
 */
package com.sydedor.commonschool.purchase;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PayResult;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class PayResponseHandler extends JsonResponseHandler {
    final MaterialDialog dialog;
    final BuyCourseFragment fragment;

    PayResponseHandler(BuyCourseFragment fragment, MaterialDialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String resultJson) {
        Logger.debug("BuyCourseFragment", "pay onSuccess: " + responseString);
        dialog.dismiss();
        // The full response is parsed through PayResultTypeToken as a generic wrapper holding a
        // PayResult.
        ModelGenericItem<PayResult> item = (ModelGenericItem<PayResult>) fromJson(responseString, new PayResultTypeToken(this).getType());
        PayResult payResult = item.getData();
        if (30307 == payResult.getResult()) {
            Toast.makeText(fragment.context, "支付成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // Broadcasts the balance refresh action, then sets RESULT_OK and finishes the
            // activity, so the caller sees the purchase as completed.
            intent.setAction("com.sydedor.commonschool.personal.balance.REFRESH");
            fragment.getActivity().sendBroadcast(intent);
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        } else {
            fragment.showPayFailure();
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.debug("BuyCourseFragment", "pay onError: " + responseString);
        dialog.dismiss();
        fragment.showPayFailure();
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
        Logger.debug("BuyCourseFragment", "pay onFailure: " + responseString);
        dialog.dismiss();
        fragment.showPayFailure();
    }
}
