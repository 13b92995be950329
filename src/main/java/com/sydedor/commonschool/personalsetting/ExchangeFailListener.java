package com.sydedor.commonschool.personalsetting;

import android.content.Intent;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;
import com.sydedor.commonschool.purchase.BuyCourseActivity;

/**
 * Positive button of the too-few-U-coins dialog: opens the recharge screen.
 */
class ExchangeFailListener extends m {
    final PersonalScoreExchangeActivity activity;

    ExchangeFailListener(PersonalScoreExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(f dialog) {
        Intent intent = new Intent(activity, BuyCourseActivity.class);
        intent.putExtra("PARAM_BUY_CHARGE", false);
        activity.startActivity(intent);
    }
}
