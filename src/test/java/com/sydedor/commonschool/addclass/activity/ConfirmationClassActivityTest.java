package com.sydedor.commonschool.addclass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ConfirmationClassActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /** The confirmation as the add-class screens start it: the typed code or the scanned text. */
    private static ConfirmationClassActivity confirm(String result) {
        Intent intent = new Intent("com.sydedor.commonschool.action.confirmationclass");
        intent.putExtra("result", result);
        return Robolectric.buildActivity(ConfirmationClassActivity.class, intent).setup().get();
    }

    /** The server's answer in the dialog; its button closes the screen, nothing joined. */
    private void refused(String result, String message) {
        ShadowAlertDialog.reset();
        ConfirmationClassActivity activity = confirm(result);
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertFalse(activity.findViewById(R.id.btn_join).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeOrAQrCodeOfNoClassIsRefused() {
        TestSupport.signIn("13800000002", "abcdef");
        refused("ZZZZZZ", "邀请码不存在，请核对后再输入");
        refused("https://example.com/not-a-class", "这不是班级二维码");
        assertEquals(0, server.state().getAsJsonArray("classes").get(1).getAsJsonObject()
                .getAsJsonArray("students").size());
    }
}
