/*
 * Closes the finished-exercise activity on click, with no saving or confirmation step.
 */
package com.sydedor.commonschool.question;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final DoHomeworkFinshExerciseActivity activity;

    FinishClickListener(DoHomeworkFinshExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
