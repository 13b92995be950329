/*
 * Opens the finished-exercise screen in all-answers mode at the tapped answer card. It carries the
 * same task extras as the report's all-answers button.
 */
package com.sydedor.commonschool.question;

import android.content.Intent;

class AnswerCardItemListener implements AnswerCardListener {
    final PracticeReportActivity activity;

    AnswerCardItemListener(PracticeReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardClick(int selectedItem) {
        Intent intent = new Intent(activity, DoHomeworkFinshExerciseActivity.class);
        intent.putExtra("ALL_ANSWER", true);
        // The index of the tapped card is passed unchanged as the page to show first.
        intent.putExtra("CURRENT_ITEM", selectedItem);
        intent.putExtra("QUESTION_COUNT", "" + activity.questionCount);
        intent.putExtra("TITLE_TYPE", activity.titleType);
        intent.putExtra("EXERCISE_NAME", activity.exerciseName);
        intent.putExtra("TASK_ID", activity.taskId);
        intent.putExtra("ANSWER_CARD_ID", activity.answerCardId);
        // Unlike the all-answers button, the screen opens even when no card list is loaded; the
        // list extra is then simply absent.
        if (activity.allCards != null) {
            intent.putExtra("ALL_ANSWER_LIST", activity.allCards);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onSubmitClick() {

    }
}
