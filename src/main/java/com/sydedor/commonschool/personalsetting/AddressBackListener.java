package com.sydedor.commonschool.personalsetting;

import android.view.View;

/**
 * Toolbar back arrow of the address chooser: leaves without saving.
 */
class AddressBackListener implements View.OnClickListener {
    final AddressChoseActivity activity;

    AddressBackListener(AddressChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
