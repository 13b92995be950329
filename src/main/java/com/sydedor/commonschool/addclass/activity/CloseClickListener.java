package com.sydedor.commonschool.addclass.activity;

import android.view.View;

/**
 * Toolbar back of the confirmation screen: leaves without joining.
 */
class CloseClickListener implements View.OnClickListener {

    final ConfirmationClassActivity activity;

    CloseClickListener(ConfirmationClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
