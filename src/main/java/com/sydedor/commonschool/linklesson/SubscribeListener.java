package com.sydedor.commonschool.linklesson;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * A channel row's follow button was tapped. tvSubscribe is the row's "followed" label and
 * btSubscribe the tapped button.
 */
interface SubscribeListener {
    void onSubscribe(View v, int position, String schoolId, int actionId, TextView tvSubscribe, Button btSubscribe);
}
