package com.sydedor.commonschool.personalsetting;

import android.view.View;

import com.afollestad.materialdialogs.f;

/**
 * Cancel button of the exchange dialog: closes it without exchanging.
 */
class OrderCancelListener implements View.OnClickListener {
    final PersonalScoreExchangeActivity activity;
    final f dialog;

    OrderCancelListener(PersonalScoreExchangeActivity activity, f dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
