/*
 * Callback for a dialog on DoHomeworkExerciseActivity. b finishes the activity; before that, it
 * saves the answers with the timer's recording time, but only when homeworkStatus is true, which
 * AnswerTextWatcher sets on any edit. c does nothing beyond its superclass.
 */
package com.sydedor.commonschool.question;

class ExitDialogCallback extends com.afollestad.materialdialogs.m {

    final DoHomeworkExerciseActivity activity;

    ExitDialogCallback(DoHomeworkExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        super.b(dialog);
        if (activity.homeworkStatus) {
            long recordTime = activity.timerTextView.getRecordingTime();
            HomeworkAnswerStore.saveAnswers(activity.pagerAdapter.getQuestionItems(), activity.taskId, recordTime);
        }
        activity.finish();
    }

    @Override
    public void c(com.afollestad.materialdialogs.f dialog) {
        super.c(dialog);
    }
}
