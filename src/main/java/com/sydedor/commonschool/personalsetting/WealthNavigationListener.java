package com.sydedor.commonschool.personalsetting;

import android.view.View;

/**
 * Toolbar back arrow of the wealth screen: like the back key, it returns result 1 so the caller
 * reloads the balance.
 */
class WealthNavigationListener implements View.OnClickListener {
    final PersonalWealthActivity activity;

    WealthNavigationListener(PersonalWealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(1);
        activity.finish();
    }
}
