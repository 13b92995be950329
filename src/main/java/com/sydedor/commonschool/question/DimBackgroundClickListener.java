/*
 * Opens the answer card popup: it hands the activity's current answer cards to the dialog, shows
 * it at the bottom anchored on the card image view, and dims the window to half opacity.
 */
package com.sydedor.commonschool.question;

import android.view.View;

/**
 * 生成答题卡的弹出框
 */
class DimBackgroundClickListener implements View.OnClickListener {
    final DoHomeworkExerciseActivity activity;

    DimBackgroundClickListener(DoHomeworkExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.answerCardDialog.setCards(activity.answerCards);
        activity.answerCardDialog.showAtBottom(activity.cardImageView);
        activity.setWindowAlpha(Float.parseFloat("0.5"));
    }
}
