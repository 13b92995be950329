package com.sydedor.commonschool.linklesson;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * A channel row's unfollow button was tapped.
 */
interface UnsubscribeListener {
    void onUnsubscribe(View v, int position, String schoolId, int actionId, TextView tvSubscribe, Button btUnsubscribe);
}
