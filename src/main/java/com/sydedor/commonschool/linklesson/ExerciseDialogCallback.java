package com.sydedor.commonschool.linklesson;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;

/**
 * b commits the answers; c dismisses the submit dialog and starts the timer again, which the
 * dialog stopped.
 */
class ExerciseDialogCallback extends m
{
	final DoExerciseActivity activity;

	ExerciseDialogCallback(DoExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void b(f dialog)
	{
		super.b(dialog);
		activity.submitExercise();
	}
	@Override
	public void c(f dialog)
	{
		super.c(dialog);
		dialog.dismiss();
		activity.timerView.start();
	}
}
