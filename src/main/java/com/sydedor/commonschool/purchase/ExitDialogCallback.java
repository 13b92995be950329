/*
 * Closes BuyCourseActivity with RESULT_CANCELED when its b method runs, so the caller learns the
 * purchase was abandoned.
 */
package com.sydedor.commonschool.purchase;

import android.app.Activity;

class ExitDialogCallback extends com.afollestad.materialdialogs.m {
    final BuyCourseActivity callback;

    ExitDialogCallback(BuyCourseActivity cb) {
        callback = cb;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        callback.setResult(Activity.RESULT_CANCELED);
        callback.finish();
    }
}
