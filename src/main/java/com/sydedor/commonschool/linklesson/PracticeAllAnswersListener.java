/*
 * Opens DoExerciseActivity to review every question of a finished practice. It passes ALL_ANSWER
 * true, the full questionCount and the section, course, homework, title and exercise name data
 * from PracticeActivity, plus the answer-status and video-id lists when they exist.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.view.View;

class PracticeAllAnswersListener implements View.OnClickListener {

    final PracticeActivity activity;

    PracticeAllAnswersListener(final PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DoExerciseActivity.class);
        intent.putExtra("EXERCISE_STATUS", "EXERCISE_FINSH");
        intent.putExtra("ALL_ANSWER", true);
        intent.putExtra("SECTION_ID", activity.sectionId);
        intent.putExtra("QUESTION_COUNT", activity.questionCount);
        intent.putExtra("TITLE_TYPE", activity.titleType);
        intent.putExtra("EXERCISE_NAME", activity.exerciseNameText);
        intent.putExtra("course_id", activity.courseId);
        intent.putExtra("HOMEWORK_ID", activity.homeworkId);
        // The list extras are added only when non-null, so the receiving screen must handle their
        // absence.
        if (activity.answerStatus != null) {
            intent.putStringArrayListExtra("QUESTION_ANSWER_STATUS", activity.answerStatus);
        }
        if (activity.videoIdList != null) {
            intent.putStringArrayListExtra("QUESTION_VIDEOID_LIST", activity.videoIdList);
        }
        activity.startActivity(intent);
    }
}
