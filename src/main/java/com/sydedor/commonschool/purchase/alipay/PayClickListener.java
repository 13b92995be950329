package com.sydedor.commonschool.purchase.alipay;

import android.view.View;

/**
 * The pay button starts the Alipay payment through the fragment's startPay.
 */
class PayClickListener implements View.OnClickListener {

    final AlipayFragment fragment;

    PayClickListener(AlipayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startPay();
    }
}
