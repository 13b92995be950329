/*
 * Answer-card listener for the finished-exercise screen. A card tap dismisses cardPopup and jumps
 * to that question without animation; the submit action is empty.
 */
package com.sydedor.commonschool.question;

class FinishSubmitDialogCallback implements AnswerCardListener {

    final DoHomeworkFinshExerciseActivity activity;

    FinishSubmitDialogCallback(DoHomeworkFinshExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardClick(int position) {
        activity.cardPopup.getPopupWindow().dismiss();
        activity.exercisePager.setCurrentItem(position, false);
    }

    @Override
    public void onSubmitClick() {

    }
}
