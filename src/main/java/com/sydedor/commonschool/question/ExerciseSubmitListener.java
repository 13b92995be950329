/*
 * Answer-card listener that first dismisses the popup answerCardDialog for both actions. A card
 * tap then jumps to that question without animation. Submit then asks for confirmation, naming the
 * unanswered count when it is not zero, computed as questionCount minus countAnswered.
 */
package com.sydedor.commonschool.question;

class ExerciseSubmitListener implements AnswerCardListener {

    final DoHomeworkExerciseActivity activity;

    ExerciseSubmitListener(DoHomeworkExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardClick(int position) {
        activity.answerCardDialog.getPopupWindow().dismiss();
        activity.exercisePager.setCurrentItem(position, false);
    }

    @Override
    public void onSubmitClick() {
        activity.answerCardDialog.getPopupWindow().dismiss();
        int unfinishCount = activity.questionCount - activity.countAnswered();
        if (unfinishCount == 0) {
            activity.showMessageDialog("是否确认交卷？");
        } else {
            activity.showMessageDialog("有" + unfinishCount + "道题目尚未作答”，是否确认提交？");
        }
    }
}
