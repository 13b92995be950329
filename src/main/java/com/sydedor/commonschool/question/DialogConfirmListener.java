/*
 * Click handler for a dialog button that starts picking an existing photo through the activity and
 * then dismisses the dialog it was built with.
 */
package com.sydedor.commonschool.question;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogConfirmListener implements View.OnClickListener {
    final DoHomeworkExerciseActivity activity;
    final MaterialDialog dialog;

    DialogConfirmListener(DoHomeworkExerciseActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.pickPhoto();
        dialog.dismiss();
    }
}
