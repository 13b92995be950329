/*
 * Keeps one pending task on a single-thread scheduler that finishes the activity 300 seconds after
 * the last onActivity call, and the constructor arms it at once. Each onActivity cancels the
 * pending task and schedules a new one. stop cancels the task and shuts the executor down, after
 * which any further schedule is rejected by the executor.
 */
package com.sydedor.commonschool.addclass.scan;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Finishes an activity after a period of inactivity.
 * 
 */
public final class InactivityTimer {

	private final Activity activity;
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new TimerThreadFactory());
	private ScheduledFuture<?> timeoutTask = null;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	public void onActivity() {
		cancelTask();
		timeoutTask = executor.schedule(new ActivityFinisher(activity), 300,
				TimeUnit.SECONDS);
	}

	private void cancelTask() {
		if (timeoutTask != null) {
			timeoutTask.cancel(true);
			timeoutTask = null;
		}
	}

	public void stop() {
		cancelTask();
		executor.shutdown();
	}

}
