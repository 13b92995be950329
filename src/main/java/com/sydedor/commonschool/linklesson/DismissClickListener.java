/*
 * Calls dismiss on the stored dialog for any click. The activity reference is kept but the click
 * does not use it.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

import com.afollestad.materialdialogs.f;

class DismissClickListener implements View.OnClickListener {

    final LessonTabActivity activity;
    final f dialog;

    DismissClickListener(final LessonTabActivity activity, final f dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
