package com.sydedor.commonschool.login;

import android.view.View;

class LicenseBackListener implements View.OnClickListener {
    final LicenseActivity activity;

    LicenseBackListener(LicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
