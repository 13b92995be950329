/*
 * Callback for the submit confirmation dialog of DoHomeworkExerciseActivity. b hands off to
 * submitAnswer. c restarts the timer only when the current page is a loaded choice question (type
 * "1") or the answer card page; on other pages it is not restarted.
 */
package com.sydedor.commonschool.question;

import com.sydedor.commonschool.model.QuestionItem;

import java.util.HashMap;

class ExerciseSubmitDialogCallback extends com.afollestad.materialdialogs.m {

    final DoHomeworkExerciseActivity activity;

    ExerciseSubmitDialogCallback(DoHomeworkExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        super.b(dialog);
        activity.submitAnswer();
    }

    @Override
    public void c(com.afollestad.materialdialogs.f dialog) {
        super.c(dialog);
        // Nothing happens if the timer view or the adapter is not yet set.
        if (activity.timerTextView != null && activity.pagerAdapter != null) {
            HashMap<Integer, QuestionItem> itemHashMap = activity.pagerAdapter.getQuestionItems();
            if (itemHashMap != null && itemHashMap.containsKey(activity.currentItem)
                    && "1".equals(itemHashMap.get(activity.currentItem).getType())) {
                activity.timerTextView.startTimer();
            } else if (activity.currentItem == activity.pagerAdapter.getCount() - 1) {
                activity.timerTextView.startTimer();
            }
        }
    }
}
