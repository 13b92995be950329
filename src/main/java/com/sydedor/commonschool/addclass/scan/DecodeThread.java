/*
 * Runs a background thread with its own Looper and a DecodeHandler that receives the ZXing hints
 * built in the constructor. The thread must be started before getHandler is called. getHandler
 * blocks on a one-count latch until run has created the handler, or until the waiting thread is
 * interrupted.
 */
package com.sydedor.commonschool.addclass.scan;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.sydedor.commonschool.addclass.activity.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
final class DecodeThread extends Thread {

	private final CaptureActivity activity;
	private final Hashtable<DecodeHintType, Object> hints;
	private Handler handler;
	private final CountDownLatch handlerInitLatch;

	DecodeThread(CaptureActivity cActivityActivity,
			Vector<BarcodeFormat> decodeFormats, String characterSet,
			ResultPointCallback resultPointCallback) {

		this.activity = cActivityActivity;
		handlerInitLatch = new CountDownLatch(1);

		hints = new Hashtable<DecodeHintType, Object>(3);

		// A null or empty list falls back to all one-D, QR and Data Matrix formats; a non-empty
		// caller list is used as given.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector<BarcodeFormat>();

			decodeFormats.addAll(BarcodeFormats.ONE_D_FORMATS);
			decodeFormats.addAll(BarcodeFormats.QR_CODE_FORMATS);
			decodeFormats.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		// Hashtable rejects null values, so resultPointCallback must not be null here.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);

	}

	Handler getHandler() {
		try {
			handlerInitLatch.await();
		} catch (InterruptedException ie) {
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(activity, hints);
		// Counting down only after the handler is assigned releases getHandler waiters;
		// Looper.loop then blocks this thread handling messages.
		handlerInitLatch.countDown();
		Looper.loop();
	}

}
