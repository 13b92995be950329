/*
 * Opens DoExerciseActivity to review only the wrongly answered questions of a finished practice.
 * ALL_ANSWER is false and QUESTION_COUNT is wrongCount instead of questionCount, and the wrong
 * questions' video ids and indexes go as lists.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.view.View;

class PracticeExerciseStartListener implements View.OnClickListener {

    final PracticeActivity activity;

    PracticeExerciseStartListener(final PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DoExerciseActivity.class);

        intent.putExtra("EXERCISE_STATUS", "EXERCISE_FINSH");
        intent.putExtra("ALL_ANSWER", false);
        intent.putExtra("SECTION_ID", activity.sectionId);
        // PracticeReportResponseHandler sets wrongCount as questionCount minus the correct
        // answers, e.g. 10 questions with 7 correct give 3.
        intent.putExtra("QUESTION_COUNT", activity.wrongCount);
        intent.putExtra("TITLE_TYPE", activity.titleType);
        intent.putExtra("EXERCISE_NAME", activity.exerciseNameText);
        intent.putExtra("course_id", activity.courseId);
        intent.putExtra("HOMEWORK_ID", activity.homeworkId);

        // Each list is added only when present.
        if (activity.errVideoIds != null) {
            intent.putStringArrayListExtra("QUESTION_VIDEOID_LIST", activity.errVideoIds);
        }
        if (activity.errIndexList != null) {
            intent.putStringArrayListExtra("QUESTION_ERR_LIST_INDEX", activity.errIndexList);
        }
        activity.startActivity(intent);
    }
}
