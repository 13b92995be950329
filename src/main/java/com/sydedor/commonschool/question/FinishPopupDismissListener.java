/*
 * Restores full window opacity on the finished-exercise screen when a popup closes, reversing
 * calls such as ExerciseAnswerClickListener's setWindowAlpha(0.5f).
 */
package com.sydedor.commonschool.question;

import android.widget.PopupWindow;

class FinishPopupDismissListener implements PopupWindow.OnDismissListener {

    final DoHomeworkFinshExerciseActivity activity;

    FinishPopupDismissListener(DoHomeworkFinshExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0f);
    }
}
