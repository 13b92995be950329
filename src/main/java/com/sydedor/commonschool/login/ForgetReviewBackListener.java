package com.sydedor.commonschool.login;

import android.view.View;

class ForgetReviewBackListener implements View.OnClickListener {
    final ForgetReviewActivity activity;

    ForgetReviewBackListener(ForgetReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
