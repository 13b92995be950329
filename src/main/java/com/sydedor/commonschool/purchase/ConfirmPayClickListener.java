/*
 * Confirm-button handler for the order-confirmation dialog. It disables the button before asking
 * the fragment to pay, so later taps do nothing, and passes the dialog on so PayResponseHandler
 * can dismiss it.
 */
package com.sydedor.commonschool.purchase;

import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmPayClickListener implements View.OnClickListener {
    final BuyButtonClickListener parent;
    final Button button;
    final MaterialDialog dialog;

    ConfirmPayClickListener(BuyButtonClickListener parent, Button button, MaterialDialog dialog) {
        this.parent = parent;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        button.setEnabled(false);
        parent.fragment.pay(dialog);
    }
}
