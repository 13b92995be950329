/*
 * Closes the ChangePhoneMailActivity it was built with when the clicked view is tapped.
 */
package com.sydedor.commonschool.personalsetting;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChangePhoneMailActivity activity;

    BackClickListener(ChangePhoneMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
