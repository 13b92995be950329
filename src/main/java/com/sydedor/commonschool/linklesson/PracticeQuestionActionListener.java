/*
 * Handles answer-card taps for PracticeActivity by opening DoExerciseActivity in all-answers
 * review mode at the tapped card. It carries the same section, course, homework, title and list
 * extras as PracticeAllAnswersListener.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;

import com.sydedor.commonschool.question.AnswerCardListener;

class PracticeQuestionActionListener implements AnswerCardListener {

    final PracticeActivity activity;

    PracticeQuestionActionListener(final PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardClick(int position) {
        Intent intent = new Intent(activity, DoExerciseActivity.class);
        intent.putExtra("EXERCISE_STATUS", "EXERCISE_FINSH");
        intent.putExtra("ALL_ANSWER", true);
        // CURRENT_ITEM is the only extra that differs from the all-answers button, so the review
        // starts at the tapped card's position.
        intent.putExtra("CURRENT_ITEM", position);
        intent.putExtra("SECTION_ID", activity.sectionId);
        intent.putExtra("QUESTION_COUNT", activity.questionCount);
        intent.putExtra("TITLE_TYPE", activity.titleType);
        intent.putExtra("course_id", activity.courseId);
        intent.putExtra("HOMEWORK_ID", activity.homeworkId);
        intent.putExtra("EXERCISE_NAME", activity.exerciseNameText);

        if (activity.answerStatus != null) {
            intent.putStringArrayListExtra("QUESTION_ANSWER_STATUS", activity.answerStatus);
        }
        if (activity.videoIdList != null) {
            intent.putStringArrayListExtra("QUESTION_VIDEOID_LIST", activity.videoIdList);
        }
        activity.startActivity(intent);
    }

    /**
     * Submit clicks have no effect on this screen.
     */
    @Override
    public void onSubmitClick() {

    }
}
