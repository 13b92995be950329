/*
 * Callback attached to the insufficient-balance prompt. Its b override asks the host activity to
 * recharge exactly the shortfall: a total of 120 against a balance of 80 requests 40.
 */
package com.sydedor.commonschool.purchase;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;

class RechargeDialogCallback extends m {
    final BuyButtonClickListener listener;
    RechargeDialogCallback(BuyButtonClickListener listener){
        this.listener = listener;
    }
    @Override
    public void b(f dialog) {
        if (null != listener.fragment.listener) {
            listener.fragment.listener.onRechargeNeeded(listener.fragment.totalPrice - listener.fragment.accountBalance);
        }
    }
}
