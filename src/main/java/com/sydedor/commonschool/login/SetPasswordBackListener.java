package com.sydedor.commonschool.login;

import android.view.View;

class SetPasswordBackListener implements View.OnClickListener {
    final SetPasswordActivity activity;

    SetPasswordBackListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
