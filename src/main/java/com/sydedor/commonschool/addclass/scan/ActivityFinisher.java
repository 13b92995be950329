/*
 * Routes three callbacks, a dialog cancel, a dialog button click and Runnable.run, into one finish
 * of the given activity, so the same object can be handed to a dialog or scheduled on an executor.
 */
package com.sydedor.commonschool.addclass.scan;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Simple listener that finishes the activity.
 * 
 */
public final class ActivityFinisher implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, Runnable {

	private final Activity activity;

	public ActivityFinisher(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		run();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		run();
	}

	@Override
	public void run() {
		activity.finish();
	}

}
