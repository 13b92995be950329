/*
 * Opens the answer-card popup. It fills cardPopup with the activity's card list, shows it at the
 * bottom anchored to cardImageView, and dims the window to half opacity.
 */
package com.sydedor.commonschool.question;

import android.view.View;

class ExerciseAnswerClickListener implements View.OnClickListener {

    final DoHomeworkFinshExerciseActivity activity;

    ExerciseAnswerClickListener(DoHomeworkFinshExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cardPopup.setCards(activity.cardList);
        activity.cardPopup.showAtBottom(activity.cardImageView);
        activity.setWindowAlpha(0.5f);
    }
}
