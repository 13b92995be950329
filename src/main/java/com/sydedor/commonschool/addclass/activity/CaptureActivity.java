package com.sydedor.commonschool.addclass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.sydedor.commonschool.addclass.camera.CameraManager;
import com.sydedor.commonschool.addclass.scan.ActivityFinisher;
import com.sydedor.commonschool.addclass.scan.CaptureActivityHandler;
import com.sydedor.commonschool.addclass.scan.InactivityTimer;
import com.sydedor.commonschool.addclass.view.ViewfinderView;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import java.util.Vector;

/**
 * 扫描班级二维码: the camera preview with the viewfinder over it. Frames are decoded on the decode
 * thread until one holds a code; its text goes to the class confirmation screen (extra "result")
 * and this screen closes. Five minutes without a result also close it.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private static final String TAG = CaptureActivity.class.getSimpleName();

    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    private boolean hasSurface;
    /** null: every format the decode thread knows (1-D codes, QR Code, Data Matrix). */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(getApplication());
        setContentView(R.layout.activity_capture);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // The camera can show its preview only once the surface exists.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.stop();
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (Exception e) {
            Logger.error(TAG, "open camera failed: " + e);
            ActivityFinisher finisher = new ActivityFinisher(this);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.prompt)
                    .setMessage(R.string.capture_camera_failed)
                    .setPositiveButton(R.string.ensure, finisher)
                    .setOnCancelListener(finisher)
                    .show();
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    /** A frame held a code: confirm the class it names. */
    public void handleDecode(Result result) {
        inactivityTimer.onActivity();
        Intent intent = new Intent("com.sydedor.commonschool.action.confirmationclass");
        intent.putExtra("result", result.getText());
        startActivity(intent);
        finish();
    }
}
