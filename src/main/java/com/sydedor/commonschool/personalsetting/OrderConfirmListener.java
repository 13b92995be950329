package com.sydedor.commonschool.personalsetting;

import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.f;

/**
 * OK button of the exchange dialog: disabled first so one tap sends one exchange, then the
 * exchange is requested.
 */
class OrderConfirmListener implements View.OnClickListener {
    final PersonalScoreExchangeActivity activity;
    final Button button;
    final f dialog;

    OrderConfirmListener(PersonalScoreExchangeActivity activity, Button button, f dialog) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        button.setEnabled(false);
        activity.exchangeScore(dialog);
    }
}
