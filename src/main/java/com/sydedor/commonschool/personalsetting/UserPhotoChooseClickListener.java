/*
 * On tap, sets the photo activity's image directory to the avatar folder and then starts choosing
 * an existing photo.
 */
package com.sydedor.commonschool.personalsetting;

import android.view.View;

class UserPhotoChooseClickListener implements View.OnClickListener {
    final UserPhotoActivity activity;

    UserPhotoChooseClickListener(UserPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.imageDir = BitmapUtil.AVATAR_DIR;
        activity.choosePhoto();
    }
}
