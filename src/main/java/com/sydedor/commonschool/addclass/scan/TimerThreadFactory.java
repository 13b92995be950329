package com.sydedor.commonschool.addclass.scan;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the inactivity timer's thread a daemon, so a pending timeout never keeps the process
 * alive.
 */
final class TimerThreadFactory implements ThreadFactory {

	@Override
	public Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable, "InactivityTimer");
		thread.setDaemon(true);
		return thread;
	}
}
