/*
 * Restores full background opacity when its popup is dismissed, reversing the 0.5 alpha that
 * PopupClickListener applies.
 */
package com.sydedor.commonschool.linklesson;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener 
{
	final DoExerciseActivity activity;

	PopupDismissListener(DoExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDismiss()
	{
		activity.setBackgroundAlpha(1.0f);
	}
}
