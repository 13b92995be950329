/*
 * On tap, sets the photo activity's image directory to the avatar folder and then starts taking a
 * new photo.
 */
package com.sydedor.commonschool.personalsetting;

import android.view.View;

class UserPhotoTakeClickListener implements View.OnClickListener {
    final UserPhotoActivity activity;

    UserPhotoTakeClickListener(UserPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageDir = BitmapUtil.AVATAR_DIR;
        activity.takePhoto();
    }
}
