package com.sydedor.commonschool.addclass.scan2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.commonschool.addclass.activity.ConfirmationClassActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.util.AesUtils;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddClassFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        ApiConfig.setUdoBaseUrl("udobaseurl");
    }

    /** The main screen as login opens it, on the add-class tab picked in the drawer. */
    private static CommonSchoolActivity openAddClassTab() {
        TestSupport.signIn("13800000002", "abcdef");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonSchoolActivity.class.getName(), intent.getComponent().getClassName());
        CommonSchoolActivity activity = Robolectric.buildActivity(CommonSchoolActivity.class, intent)
                .setup().visible().get();
        activity.openDrawer();
        settle(activity);
        NavigationView navigation = activity.findViewById(R.id.navigation_drawer);
        navigation.getMenu().performIdentifierAction(R.id.addclass, 0);
        settle(activity);
        assertFalse(tab(activity).isHidden());
        return activity;
    }

    private static Fragment tab(CommonSchoolActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("add-class-tag");
    }

    /** Runs the drawer's slide to its end, frame by frame, as drawing does. */
    private static void settle(CommonSchoolActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 60; i++) {
            TestSupport.idleFor(16);
            drawer.computeScroll();
        }
        TestSupport.idleFor(16);
    }

    /** A confirmation the tab started, launched as the system would. */
    private static ConfirmationClassActivity confirm(Intent started) {
        assertEquals("com.sydedor.commonschool.action.confirmationclass", started.getAction());
        return Robolectric.buildActivity(ConfirmationClassActivity.class, started).setup().get();
    }

    private static String qrPng(String text) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, qr.get(x, y) ? 0 : 0xffffff);
            }
        }
        File png = File.createTempFile("class-qr", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        return png.getPath();
    }

    /** The gallery's answer for a picked picture: one row, its DATA column the file's path. */
    private static BaseCursor galleryRow(String path) {
        return new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return path;
            }

            @Override
            public void close() {
            }
        };
    }

    private static boolean holds(JsonElement array, String value) {
        return array.toString().contains("\"" + value + "\"");
    }

    @Test
    public void anInviteCodeJoinsTheClassAndStoresItsSchool() {
        CommonSchoolActivity activity = openAddClassTab();
        View tab = tab(activity).getView();
        EditText code = tab.findViewById(R.id.sequencenumber);

        tab.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入邀请码", code.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        code.setText("M2P7RT");
        tab.findViewById(R.id.btn_commit).performClick();
        ConfirmationClassActivity confirmation = confirm(shadowOf(activity).getNextStartedActivity());
        View join = confirmation.findViewById(R.id.btn_join);
        TestSupport.waitUntil(join::isEnabled);
        assertEquals("班级：初二(5)班", ((TextView) confirmation.findViewById(R.id.confirm_class_name))
                .getText().toString());
        join.performClick();
        TestSupport.waitUntil(confirmation::isFinishing);

        assertTrue(holds(server.state().getAsJsonArray("classes").get(1)
                .getAsJsonObject().get("students"), "1002"));
        String stored = AesUtils.decrypt(PreferenceUtil.getString(activity, "entrances", ""), "ENTRANCE_AES_KEY");
        assertTrue(stored, stored.contains("实验中学") && stored.contains("第一中学"));
    }

    @Test
    public void aQrImageFromTheGalleryOpensTheConfirmationOfItsClass() throws Exception {
        CommonSchoolActivity activity = openAddClassTab();
        String qrText = server.state().getAsJsonArray("classes").get(1).getAsJsonObject()
                .get("qrContent").getAsString();
        tab(activity).getView().findViewById(R.id.lly_selector_code_picture).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // the picked picture: a PNG of the class's QR code, its file named by the gallery's DATA column
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        shadowOf(activity.getContentResolver()).setCursor(picked, galleryRow(qrPng(qrText)));
        ShadowAlertDialog.reset();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
                || ShadowAlertDialog.getLatestAlertDialog() != null);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.sydedor.commonschool.action.confirmationclass", confirm.getAction());
        assertEquals(qrText, confirm.getStringExtra("result"));
    }

    @Test
    public void theToolbarIconOpensTheDrawer() {
        CommonSchoolActivity activity = openAddClassTab();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View navigation = activity.findViewById(R.id.navigation_drawer);
        assertFalse(drawer.isDrawerOpen(navigation));
        Toolbar toolbar = tab(activity).getView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(activity);
        assertTrue(drawer.isDrawerOpen(navigation));
    }
}
