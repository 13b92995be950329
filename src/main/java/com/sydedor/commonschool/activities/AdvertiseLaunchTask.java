package com.sydedor.commonschool.activities;

import android.content.Intent;

/**
 * Launches {@link CommonSchoolActivity}.
 */
class AdvertiseLaunchTask implements Runnable {

    private final AdvertiseActivity activity;

    AdvertiseLaunchTask(AdvertiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent mainIntent = new Intent(activity, CommonSchoolActivity.class);
        activity.startActivity(mainIntent);
        activity.finish();
    }
}
