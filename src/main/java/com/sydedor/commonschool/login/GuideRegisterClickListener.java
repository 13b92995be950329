package com.sydedor.commonschool.login;

import android.view.View;

class GuideRegisterClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideRegisterClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.jumpTo("com.sydedor.commonschool.action.bindphoneactivity");
    }
}
