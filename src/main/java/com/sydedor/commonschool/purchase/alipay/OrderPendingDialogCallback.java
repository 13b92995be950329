/*
 * Dialog callback used for the pending-order dialog. Its b override reaches the fragment through
 * the stored CheckResultCallback, sets RESULT_CANCELED on the fragment's activity and finishes it.
 */
package com.sydedor.commonschool.purchase.alipay;

import android.app.Activity;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;

class OrderPendingDialogCallback extends m {

    final CheckResultCallback callback;

    OrderPendingDialogCallback(CheckResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void b(f dialog) {
        callback.fragment.getActivity().setResult(Activity.RESULT_CANCELED);
        callback.fragment.getActivity().finish();
    }
}
