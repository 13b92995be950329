/*
 * Opens the finished-exercise screen in wrong-answers-only mode. It uses the report activity's
 * wrong-answer count and list, plus the same task extras as the all-answers button.
 */
package com.sydedor.commonschool.question;

import android.content.Intent;
import android.view.View;

/**
 * Opens the finished exercise showing only the wrong answers
 */
class ErrAnswerExerciseClickListener implements View.OnClickListener {
    final PracticeReportActivity activity;

    ErrAnswerExerciseClickListener(PracticeReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DoHomeworkFinshExerciseActivity.class);
        // ALL_ANSWER is false here, and QUESTION_COUNT holds the wrong count: for example, 3 wrong
        // answers out of 10 sends "3".
        intent.putExtra("ALL_ANSWER", false);
        intent.putExtra("QUESTION_COUNT", "" + activity.wrongCount);
        intent.putExtra("TITLE_TYPE", activity.titleType);
        intent.putExtra("EXERCISE_NAME", activity.exerciseName);
        intent.putExtra("TASK_ID", activity.taskId);
        intent.putExtra("ANSWER_CARD_ID", activity.answerCardId);
        // When the wrong-card list is null, the click does nothing and no screen opens.
        if (activity.wrongCards != null) {
            intent.putExtra("ERR_ANSWER_LIST", activity.wrongCards);
            activity.startActivity(intent);
        }
    }
}
