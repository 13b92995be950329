package com.sydedor.commonschool.personalsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.imagecropper.CropImageActivity;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;

/** The profile screen, opened from the drawer's avatar, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // storage mounted, as on a phone: signing in downloads the avatar
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestSupport.signIn("13800000001", "123456");
    }

    private JsonObject user() {
        return server.state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private PersonalActivity openProfile() {
        Intent drawer = new Intent("com.sydedor.commonschool.personalsetting.PersonalActivity")
                .putExtra("UBNUMBER", "0").putExtra("SCORE", "120");
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class, drawer).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what signing in started
        }
        TestSupport.idleFor(100);
        return activity;
    }

    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void theProfileShowsTheSignedInAccount() {
        PersonalActivity activity = openProfile();
        assertEquals("张小明", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.perseting_item_top_text)).getText().toString());
        assertEquals("浙江省杭州市西湖区", ((TextView) activity.findViewById(R.id.perseting_item_bot_text)).getText().toString());
        RecyclerView rows = activity.findViewById(R.id.perset_recycler);
        assertEquals(2, rows.getAdapter().getItemCount());
        // a volume key is left to the system
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void changingNameAndGenderIsStoredByTheServer() {
        PersonalActivity activity = openProfile();
        activity.findViewById(R.id.perset_name_bg).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.person_name_set)).setText("张晓明");
        ((RadioButton) dialog.findViewById(R.id.person_btn_girl)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张晓明", user().get("name").getAsString());
        assertEquals("2", user().get("gender").getAsString());
        assertEquals("张晓明", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
    }

    @Test
    public void theBoundPhoneNumberCannotBeChanged() {
        PersonalActivity activity = openProfile();
        activity.findViewById(R.id.perseting_item_top).performClick();
        assertEquals(activity.getString(R.string.stu_number_cannot_change), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theAddressIsChosenLevelByLevelAndSaved() {
        PersonalActivity profile = openProfile();
        profile.findViewById(R.id.perseting_item_bot).performClick();
        Intent request = next(profile);
        AddressChoseActivity activity = Robolectric.buildActivity(AddressChoseActivity.class, new Intent(request)).setup().get();
        RecyclerView list = activity.findViewById(R.id.address_list);
        for (String name : new String[]{"浙江省", "杭州市", "上城区"}) {
            TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0 && row(list, name) != null);
            row(list, name).performClick();
        }
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("上城区", user().get("area").getAsString());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("浙江省杭州市上城区", result.getStringExtra("address"));
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, result);
        TestSupport.idleFor(100);
        assertEquals("浙江省杭州市上城区", ((TextView) profile.findViewById(R.id.perseting_item_bot_text)).getText().toString());
    }

    private static android.view.View row(RecyclerView list, String name) {
        TestSupport.idleFor(20);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.address_item_text);
            if (name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aPickedPhotoIsCroppedUploadedAndShownThenTheAccountSignsInAgain() throws Exception {
        PersonalActivity profile = openProfile();
        profile.findViewById(R.id.perset_photo).performClick();
        Intent request = next(profile);
        assertEquals("com.sydedor.commonschool.action.userphoto", request.getAction());
        UserPhotoActivity photo = Robolectric.buildActivity(UserPhotoActivity.class, new Intent(request)).setup().get();
        photo.findViewById(R.id.user_photo_choose).performClick();
        Intent pick = next(photo);
        File picked = new File(profile.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropRequest = next(photo);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, new Intent(cropRequest)).setup().get();
        crop.findViewById(R.id.crop_ok).performClick();
        shadowOf(photo).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(photo.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        assertTrue(shadowOf(photo).getResultIntent().getBooleanExtra("state", false));
        assertTrue(new File(BitmapUtil.AVATAR_DIR, "photo.jpg").length() > 0);

        String oldThumb = user().get("thumb").getAsString();
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
        // the upload, then the login made again stores the server's new avatar address
        TestSupport.waitUntil(() -> !oldThumb.equals(user().get("thumb").getAsString())
                && user().get("thumb").getAsString().equals(DatabaseUtil.getCurrentAccount().getPhoto()));
        Bitmap shown = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.perset_photo)).getDrawable()).getBitmap();
        Bitmap cropped = BitmapFactory.decodeFile(BitmapUtil.AVATAR_DIR + "/photo.jpg");
        assertEquals(cropped.getWidth(), shown.getWidth());
        assertEquals(BitmapUtil.AVATAR_DIR + "/photo.jpg", DatabaseUtil.getCurrentAccount().getLocal_avater());
    }

    @Test
    public void theProfileOpensWithTheAvatarDownloadedAtSignIn() {
        TestSupport.waitUntil(() -> !TextUtils.isEmpty(DatabaseUtil.getCurrentAccount().getLocal_avater()));
        PersonalActivity activity = openProfile();
        assertNotNull(((ImageView) activity.findViewById(R.id.perset_photo)).getDrawable());
    }
}
