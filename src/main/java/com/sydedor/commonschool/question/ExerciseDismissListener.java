/*
 * Restores full window opacity on DoHomeworkExerciseActivity when a popup closes, undoing dimming
 * set through setWindowAlpha.
 */
package com.sydedor.commonschool.question;

import android.widget.PopupWindow;

class ExerciseDismissListener implements PopupWindow.OnDismissListener {

    final DoHomeworkExerciseActivity activity;

    ExerciseDismissListener(DoHomeworkExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0f);
    }
}
