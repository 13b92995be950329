package com.sydedor.commonschool.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.imagecropper.CropImageActivity;
import com.sydedor.commonschool.question.DoHomeworkExerciseActivityTest;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Forgot password: the SMS code, the code screen, the new password; or the manual review by photo. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private JsonObject state;

    @Before
    public void setUp() {
        state = TestSupport.server().state();
    }

    /** From the login screen's "forgot password" link. */
    private ForgetPasswordActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forget).performClick();
        Intent forget = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(ForgetPasswordActivity.class, forget).setup().get();
    }

    @Test
    public void theSmsCodeLeadsToTheNewPasswordAndTheServerTakesIt() {
        ForgetPasswordActivity forget = openFromLogin();
        ((EditText) forget.findViewById(R.id.forget_edit_account)).setText("13800000002");
        forget.findViewById(R.id.forget_next).performClick();
        TestSupport.waitUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        ForgetAuthActivity auth = Robolectric.buildActivity(ForgetAuthActivity.class,
                shadowOf(forget).getNextStartedActivity()).setup().get();
        String code = state.getAsJsonArray("verifyCodes").get(0).getAsJsonObject().get("code").getAsString();
        ((EditText) auth.findViewById(R.id.forget_edit_code)).setText(code);
        auth.findViewById(R.id.forget_auth_next).performClick();
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(),
                auth.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.set_pwd_new)).setText("newpass1");
        set.findViewById(R.id.set_pwd_commit).performClick();
        TestSupport.waitUntil(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newpass1", state.getAsJsonArray("users").get(1).getAsJsonObject().get("password").getAsString());
        assertEquals(0, state.getAsJsonArray("verifyCodes").size());
    }

    @Test
    public void anUnknownMobileOrAWrongCodeIsRefused() {
        ForgetPasswordActivity forget = openFromLogin();
        ((EditText) forget.findViewById(R.id.forget_edit_account)).setText("13900000000");
        forget.findViewById(R.id.forget_next).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号尚未注册", ShadowToast.getTextOfLatestToast());
        Intent next = new Intent("com.sydedor.commonschool.action.setpasswordactivity")
                .putExtra("mobile", "13800000002").putExtra("code", "000000");
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.set_pwd_new)).setText("newpass1");
        set.findViewById(R.id.set_pwd_commit).performClick();
        TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abcdef", state.getAsJsonArray("users").get(1).getAsJsonObject().get("password").getAsString());
    }

    /** From the forgot-password screen's manual review link, with storage mounted. */
    private ActivityController<ForgetReviewActivity> openReview() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ForgetPasswordActivity forget = openFromLogin();
        forget.findViewById(R.id.forget_review).performClick();
        return Robolectric.buildActivity(ForgetReviewActivity.class, shadowOf(forget).getNextStartedActivity()).setup();
    }

    @Test
    public void theManualReviewTakesACroppedPhotoFromTheGallery() throws Exception {
        ForgetReviewActivity review = openReview().get();
        review.findViewById(R.id.fab_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(review).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        shadowOf(review).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        ImageView photo = (ImageView) review.findViewById(R.id.forget_review_photo);
        assertNotNull(((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void aCameraPhotoIsStillCroppedWhenTheScreenWasRecreatedMeanwhile() {
        ActivityController<ForgetReviewActivity> review = openReview();
        Robolectric.setupContentProvider(DoHomeworkExerciseActivityTest.MediaScanner.class, MediaStore.AUTHORITY);
        review.get().findViewById(R.id.fab_camera).performClick();
        Uri photo = shadowOf(review.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        review.recreate();
        review.get().onActivityResult(1, Activity.RESULT_OK, null);
        Intent crop = shadowOf(review.get()).getNextStartedActivityForResult().intent;
        assertEquals(photo, crop.getData());
    }
}
