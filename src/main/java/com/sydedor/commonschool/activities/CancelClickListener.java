/*
 * Handles a cancel click in a dialog shown by WelcomeActivity: it dismisses the dialog and then
 * finishes the activity, closing the welcome screen.
 */
package com.sydedor.commonschool.activities;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class CancelClickListener implements View.OnClickListener {

    final WelcomeActivity activity;
    final MaterialDialog dialog;

    CancelClickListener(final WelcomeActivity activity, final MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        activity.finish();
    }
}
