/*
 * Answer-card popup actions: each closes the popup, then either jumps the pager to a question or
 * asks the user to confirm submission.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.question.AnswerCardListener;

class AnswerSheetActions implements AnswerCardListener {
	
	final DoExerciseActivity activity;

	AnswerSheetActions(DoExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCardClick(int target) {
		activity.answerCardPopup.getPopupWindow().dismiss();
		activity.pager.setCurrentItem(target, false);
	}

	@Override
	public void onSubmitClick() {
		activity.answerCardPopup.getPopupWindow().dismiss();
		// For example, 10 questions with 7 answered gives 3 for the prompt, while 0 selects the
		// all-answered message.
		int value = activity.questionCount - activity.getAnsweredCount();// 剩余的问题点数
			if (value == 0)
			{
				activity.showSubmitDialog("全部题目已作答完成，是否确认提交？");
			}else {
				activity.showSubmitDialog("有"+value+"道题目尚未作答”，是否确认提交？");
			}
	}
}
