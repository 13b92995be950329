package com.sydedor.commonschool.personalsetting;

import android.view.View;

/**
 * Toolbar back arrow of the avatar screen: leaves without a new photo.
 */
class UserPhotoBackListener implements View.OnClickListener {
    final UserPhotoActivity activity;

    UserPhotoBackListener(UserPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
