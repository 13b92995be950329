package com.sydedor.commonschool.login;

import android.view.View;

class EmailAuthCloseListener implements View.OnClickListener {
    final EmailAuthActivity activity;

    EmailAuthCloseListener(EmailAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
