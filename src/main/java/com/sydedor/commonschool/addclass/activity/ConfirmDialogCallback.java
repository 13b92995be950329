/*
 * Callback that, when b is invoked with a dialog, first runs the inherited b and then finishes the
 * ConfirmationClassActivity given at construction.
 */
package com.sydedor.commonschool.addclass.activity;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;

class ConfirmDialogCallback extends m {

    final ConfirmationClassActivity activity;

    ConfirmDialogCallback(ConfirmationClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(f dialog) {
        super.b(dialog);
        activity.finish();
    }
}
