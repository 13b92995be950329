package com.sydedor.commonschool.addclass.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.sydedor.commonschool.addclass.activity.CaptureActivity;
import com.sydedor.commonschool.addclass.camera.CameraManager;
import com.sydedor.commonschool.util.Logger;

import java.util.Hashtable;

/**
 * Runs on the decode thread: decodes one preview frame per DECODE message and tells the capture
 * handler whether it held a barcode (DECODE_SUCCEEDED with the Result) or not (DECODE_FAILED).
 */
final class DecodeHandler extends Handler {

	private static final String TAG = DecodeHandler.class.getSimpleName();

	private final CaptureActivity activity;
	private final MultiFormatReader multiFormatReader;

	DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
		this.activity = activity;
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case CaptureActivityHandler.DECODE:
				decode((byte[]) message.obj, message.arg1, message.arg2);
				break;
			case CaptureActivityHandler.QUIT:
				Looper.myLooper().quit();
				break;
		}
	}

	/**
	 * Decodes the framing rect of a landscape NV21 frame. Only the luminance plane (the first
	 * width * height bytes) is used; it is turned upright first, as the user sees it.
	 */
	private void decode(byte[] data, int width, int height) {
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				rotated[x * height + height - y - 1] = data[x + y * width];
			}
		}
		PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotated, height, width);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		Result rawResult = null;
		try {
			rawResult = multiFormatReader.decodeWithState(bitmap);
		} catch (ReaderException re) {
			// no barcode in this frame
		} finally {
			multiFormatReader.reset();
		}

		Handler captureHandler = activity.getHandler();
		if (captureHandler == null) {
			return;
		}
		if (rawResult != null) {
			Logger.debug(TAG, "Found barcode: " + rawResult.getText());
			Message.obtain(captureHandler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult).sendToTarget();
		} else {
			Message.obtain(captureHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
		}
	}
}
