/*
 * Dialog callback used for the failed-payment dialog that shows the transaction number. Its b
 * override sets RESULT_CANCELED on the activity of the callback's fragment and then finishes it.
 */
package com.sydedor.commonschool.purchase.alipay;

import android.app.Activity;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;

class PayFailedDialogCallback extends m {

    final CheckResultCallback callback;

    PayFailedDialogCallback(CheckResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void b(f dialog) {
        callback.fragment.getActivity().setResult(Activity.RESULT_CANCELED);
        callback.fragment.getActivity().finish();
    }
}
