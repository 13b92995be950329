package com.sydedor.commonschool.addclass.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.sydedor.commonschool.util.Logger;

import java.io.IOException;
import java.util.List;

/**
 * Owns the camera of the scan screen: opens it on a preview surface, starts and stops the preview,
 * hands single preview frames and auto-focus results to handlers, and knows the framing rect (the
 * square the user aims at the code), both on the screen and in the (portrait-rotated) preview
 * frame. The screen runs in portrait, the camera delivers landscape NV21 frames.
 */
public final class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();
    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 675;

    private static CameraManager cameraManager;

    private final Point screenResolution;
    private final AutoFocusHandler autoFocusCallback = new AutoFocusHandler();
    private final PreviewFrameCallback previewCallback = new PreviewFrameCallback();
    private Camera camera;
    /** Preview size as the camera delivers it (landscape: x is the long side). */
    private Point cameraResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** Opens the camera and shows its preview on the holder's surface. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = findPreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
            }
            // Portrait screen: turn the landscape preview upright.
            camera.setDisplayOrientation(90);
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            cameraResolution = new Point(previewSize.width, previewSize.height);
            framingRectInPreview = null;
            Logger.debug(TAG, "preview size " + cameraResolution + ", screen " + screenResolution);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the handler as message.what = message, arg1 = width,
     * arg2 = height, obj = the NV21 bytes.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // Cameras without auto-focus refuse; the preview goes on unfocused.
                Logger.debug(TAG, "auto-focus refused: " + e);
            }
        }
    }

    /**
     * The square the user aims at, centred on the screen: three quarters of the screen's width.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            int size = screenResolution.x * 3 / 4;
            size = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, size));
            size = Math.min(size, Math.min(screenResolution.x, screenResolution.y));
            int left = (screenResolution.x - size) / 2;
            int top = (screenResolution.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * The framing rect in the coordinates of a preview frame turned upright (portrait): its width
     * is the camera's short side.
     */
    Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = new Rect(getFramingRect());
            int frameWidth = cameraResolution.y;
            int frameHeight = cameraResolution.x;
            rect.left = rect.left * frameWidth / screenResolution.x;
            rect.right = rect.right * frameWidth / screenResolution.x;
            rect.top = rect.top * frameHeight / screenResolution.y;
            rect.bottom = rect.bottom * frameHeight / screenResolution.y;
            rect.intersect(0, 0, frameWidth, frameHeight);
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /** The part of an upright preview frame inside the framing rect, for the barcode reader. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    /** The supported preview size nearest to the screen (both taken in landscape). */
    private Camera.Size findPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        int screenLong = Math.max(screenResolution.x, screenResolution.y);
        int screenShort = Math.min(screenResolution.x, screenResolution.y);
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /** Hands one preview frame to the handler set last, then forgets the handler. */
    private final class PreviewFrameCallback implements Camera.PreviewCallback {
        private Handler handler;
        private int message;

        void setHandler(Handler handler, int message) {
            this.handler = handler;
            this.message = message;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (handler != null && cameraResolution != null) {
                Message frame = handler.obtainMessage(message, cameraResolution.x,
                        cameraResolution.y, data);
                frame.sendToTarget();
                handler = null;
            } else {
                Logger.debug(TAG, "Got preview callback, but no handler for it");
            }
        }
    }
}
