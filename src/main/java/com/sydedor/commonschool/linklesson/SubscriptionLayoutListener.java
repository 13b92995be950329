package com.sydedor.commonschool.linklesson;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * The "my subscriptions" entry was tapped.
 */
interface SubscriptionLayoutListener {
    void onSubscriptionClick(View v, RelativeLayout layout);
}
