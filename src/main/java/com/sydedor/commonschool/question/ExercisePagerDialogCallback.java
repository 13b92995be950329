/*
 * Handles the answer card shown as the pager's last page. A card tap jumps to that question
 * without animation. Submit opens a confirmation dialog; when questions are unanswered, it names
 * the count, e.g. 10 questions with 7 answered gives 3.
 */
package com.sydedor.commonschool.question;

class ExercisePagerDialogCallback implements AnswerCardListener {

    final ExercisePagerAdapter adapter;

    ExercisePagerDialogCallback(ExercisePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCardClick(int position) {
        adapter.activity.exercisePager.setCurrentItem(position, false);
    }

    @Override
    public void onSubmitClick() {
        int unfinishCount = adapter.activity.questionCount - adapter.activity.countAnswered();
        if (unfinishCount == 0) {
            adapter.activity.showMessageDialog("是否确认交卷？");
        } else {
            adapter.activity.showMessageDialog("有" + unfinishCount + "道题目尚未作答”，是否确认交卷？");
        }
    }
}
