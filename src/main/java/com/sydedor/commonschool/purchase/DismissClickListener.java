/*
 * Cancel-button handler for the confirmation dialog built by BuyButtonClickListener; it only
 * closes the dialog, leaving the selection and total as they were.
 */
package com.sydedor.commonschool.purchase;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class DismissClickListener implements View.OnClickListener {
    final BuyButtonClickListener parent;
    final MaterialDialog dialog;

    DismissClickListener(BuyButtonClickListener parent, MaterialDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
