package com.sydedor.commonschool.addclass.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.sydedor.commonschool.addclass.activity.CaptureActivity;
import com.sydedor.commonschool.addclass.camera.CameraManager;
import com.sydedor.commonschool.addclass.view.ViewfinderCallback;

import java.util.Vector;

/**
 * The scan screen's state machine on the main thread: starts the decode thread and the preview,
 * asks for one frame at a time until a frame decodes, keeps the camera focusing, and hands the
 * result to the activity.
 */
public final class CaptureActivityHandler extends Handler {

	static final int AUTO_FOCUS = 1;
	static final int RESTART_PREVIEW = 2;
	static final int DECODE = 3;
	static final int DECODE_SUCCEEDED = 4;
	static final int DECODE_FAILED = 5;
	static final int QUIT = 6;

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	private DecodeState state;

	public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
				new ViewfinderCallback(activity.getViewfinderView()));
		decodeThread.start();
		state = DecodeState.SUCCESS;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case AUTO_FOCUS:
				// Focus again and again while scanning: AutoFocusHandler sends this after each focus.
				if (state == DecodeState.PREVIEW) {
					CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
				}
				break;
			case RESTART_PREVIEW:
				restartPreviewAndDecode();
				break;
			case DECODE_SUCCEEDED:
				state = DecodeState.SUCCESS;
				activity.handleDecode((Result) message.obj);
				break;
			case DECODE_FAILED:
				// Nothing found: try the next frame.
				state = DecodeState.PREVIEW;
				CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
				break;
		}
	}

	/** Stops the preview and the decode thread; no message reaches the activity afterwards. */
	public void quitSynchronously() {
		state = DecodeState.DONE;
		CameraManager.get().stopPreview();
		Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
			// leave it
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	private void restartPreviewAndDecode() {
		if (state == DecodeState.SUCCESS) {
			state = DecodeState.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			activity.drawViewfinder();
		}
	}
}
