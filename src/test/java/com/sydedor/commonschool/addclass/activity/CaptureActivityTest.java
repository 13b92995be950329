package com.sydedor.commonschool.addclass.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.addclass.camera.CameraManager;
import com.sydedor.ilg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** A landscape NV21 preview frame (luminance, then grey chroma) with a QR code in its centre. */
    private static byte[] frameWithQrCode(String text, int width, int height) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 150, 150);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        int left = (width - qr.getWidth()) / 2;
        int top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && y >= top && x < left + qr.getWidth() && y < top + qr.getHeight()
                        && qr.get(x - left, y - top);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void aQrCodeInThePreviewOpensTheConfirmationOfItsClass() throws Exception {
        StandInServer server = TestSupport.server();
        TestSupport.signIn("13800000002", "abcdef");
        String qrText = server.state().getAsJsonArray("classes").get(1).getAsJsonObject()
                .get("qrContent").getAsString();
        // as the add-class tab's "scan" starts it
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class,
                new Intent("com.sydedor.howdostudent.action.qrcode")).setup().get();
        SurfaceView preview = activity.findViewById(R.id.preview_view);
        // the preview's surface comes up (nothing calls this under Robolectric by itself)
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }

        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frameWithQrCode(qrText, size.width, size.height));
        TestSupport.waitUntil(activity::isFinishing);

        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.sydedor.commonschool.action.confirmationclass", confirm.getAction());
        assertEquals(qrText, confirm.getStringExtra("result"));
        ConfirmationClassActivity confirmation = Robolectric.buildActivity(ConfirmationClassActivity.class, confirm)
                .setup().get();
        TestSupport.waitUntil(() -> confirmation.findViewById(R.id.btn_join).isEnabled());
        assertEquals("班级：初二(5)班",
                ((TextView) confirmation.findViewById(R.id.confirm_class_name)).getText().toString());
    }
}
