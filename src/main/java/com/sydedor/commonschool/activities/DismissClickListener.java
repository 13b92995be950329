package com.sydedor.commonschool.activities;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class DismissClickListener implements View.OnClickListener {
    final ForceUpdateDialogActivity activity;
    final MaterialDialog dialog;

    DismissClickListener(ForceUpdateDialogActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
