package com.sydedor.commonschool.login;

import android.view.View;

class ForgetPasswordBackListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordBackListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
