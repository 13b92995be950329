package com.sydedor.commonschool.addclass.activity;

import android.view.View;

class JoinClickListener implements View.OnClickListener {

    final ConfirmationClassActivity activity;

    JoinClickListener(ConfirmationClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.joinClass();
    }
}
