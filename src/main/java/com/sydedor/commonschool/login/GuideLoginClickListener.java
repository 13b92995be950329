package com.sydedor.commonschool.login;

import android.view.View;

class GuideLoginClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideLoginClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.jumpTo("com.sydedor.commonschool.action.loginactivity");
    }
}
