/*
 * Click handler that only asks the activity to show its exit confirmation, so the prompt itself
 * lives in the activity.
 */
package com.sydedor.commonschool.question;

import android.view.View;

/**
 * 退出弹窗检测监听
 */
class ExerciseClickListener implements View.OnClickListener {
    final DoHomeworkExerciseActivity activity;

    ExerciseClickListener(DoHomeworkExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showExitConfirm();
    }
}
