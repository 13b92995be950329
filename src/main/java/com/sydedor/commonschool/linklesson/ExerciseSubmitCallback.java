/*
 * Connects the answer card to DoExerciseActivity. A card tap moves the pager straight to that
 * question, and a submit tap counts unanswered questions to word the confirmation dialog.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.question.AnswerCardListener;

/**
 * 答题卡回调：跳转到所选题目，或确认提交
 */
class ExerciseSubmitCallback implements AnswerCardListener {
    final ExercisePagerAdapter adapter;

    ExerciseSubmitCallback(ExercisePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCardClick(int position) {
        // false jumps without the page animation.
        adapter.activity.pager.setCurrentItem(position, false);
    }

    @Override
    public void onSubmitClick() {
        // For example, questionCount 10 with 7 answered gives 3 unanswered in the message; 0 picks
        // the all-answered wording.
        int nullCount = adapter.activity.questionCount - adapter.activity.getAnsweredCount();
        if (nullCount == 0) {
            adapter.activity.showSubmitDialog("全部题目已作答完成，是否确认提交？");
        } else {
            adapter.activity.showSubmitDialog("有" + nullCount + "道题目尚未作答”，是否确认提交？");
        }
    }
}
