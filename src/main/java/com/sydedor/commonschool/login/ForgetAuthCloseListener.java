package com.sydedor.commonschool.login;

import android.view.View;

class ForgetAuthCloseListener implements View.OnClickListener {
    final ForgetAuthActivity activity;

    ForgetAuthCloseListener(ForgetAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
