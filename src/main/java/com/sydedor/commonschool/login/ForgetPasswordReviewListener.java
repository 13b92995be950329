package com.sydedor.commonschool.login;

import android.content.Intent;
import android.view.View;

/**
 * Opens the manual review, for a user who no longer has the phone.
 */
class ForgetPasswordReviewListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordReviewListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ForgetReviewActivity.class));
    }
}
