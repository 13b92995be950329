/*
 * Opens the answer card popup at the card icon, wiring the card listener first, and dims the
 * background to half opacity.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

// 弹出popwindow点击事件
class PopupClickListener implements View.OnClickListener {
	final DoExerciseActivity activity;

	PopupClickListener(DoExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.answerCardPopup.setListener(activity.answerCardListener);
		activity.answerCardPopup.showAtBottom(activity.cardImageView);
		activity.setBackgroundAlpha(0.5f);
	}
}
