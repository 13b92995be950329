package com.sydedor.commonschool.linklesson;

import android.view.View;

class SubscriptionLayoutClickListener implements View.OnClickListener {
    final ChannelFragment fragment;

    SubscriptionLayoutClickListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onSubscriptionClick(view, fragment.subscriptionLayout);
    }
}
