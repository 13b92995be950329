package com.sydedor.commonschool.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {

    private final CommonSchoolActivity activity;

    ReloadReceiver(CommonSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadBalance();
    }

}
