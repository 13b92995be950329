package com.sydedor.commonschool.linklesson;

import android.view.View;

class SubscriptionCloseListener implements View.OnClickListener {
    final MySubscriptionChannelActivity activity;

    SubscriptionCloseListener(MySubscriptionChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
