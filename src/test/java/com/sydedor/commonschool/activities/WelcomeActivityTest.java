package com.sydedor.commonschool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.login.GuideActivity;
import com.sydedor.commonschool.login.LoginActivity;
import com.sydedor.commonschool.util.NumberProgressBar;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The splash: the update check, the route after it, and the splash advertisement. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private JsonObject version;

    @Before
    public void setUp() {
        version = TestSupport.server().state().getAsJsonObject("version");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void signIn() {
        TestSupport.signIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private Intent nextStartedAfterSplash(Activity activity) {
        TestSupport.waitUntil(() -> {
            TestSupport.idleFor(100);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedWithProgress() {
        version.addProperty("version", "1.1.0");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        assertEquals(View.VISIBLE, offer.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(0);
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        NumberProgressBar bar = (NumberProgressBar) download.findViewById(R.id.loading_progress);
        Intent install = nextStartedAfterSplash(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().getPath().endsWith("udo_school_1.1.0.apk"));
        assertTrue(bar.getMax() > 0 && bar.getProgress() == bar.getMax());
    }

    @Test
    public void aForcedUpdateCannotBeDeclined() {
        version.addProperty("version", "2.0");
        version.addProperty("update_type", "1");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("重要更新", shadowOf(offer).getTitle().toString());
        assertEquals(View.GONE, offer.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void versionsAreComparedPartByPartAsNumbers() {
        assertTrue(WelcomeActivity.compareVersions("1.10", "1.9") > 0);
        assertTrue(WelcomeActivity.compareVersions("1.0.0", "1.0") == 0);
        assertTrue(WelcomeActivity.compareVersions("0.9.9", "1.0.0") < 0);
    }

    @Test
    public void afterTheSplashComeTheGuideThenTheSilentLoginElseTheLoginScreen() {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), nextStartedAfterSplash(first).getComponent().getClassName());

        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "first_use", false);
        WelcomeActivity noAccount = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStartedAfterSplash(noAccount).getComponent().getClassName());

        signIn();
        WelcomeActivity stored = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(AdvertiseActivity.class.getName(), nextStartedAfterSplash(stored).getComponent().getClassName());
    }

    @Test
    public void anAccountWithoutAPhotoSignsInSilentlyAgain() {
        TestSupport.server().state().getAsJsonArray("users").get(0).getAsJsonObject().remove("thumb");
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "first_use", false);
        signIn();
        WelcomeActivity stored = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(AdvertiseActivity.class.getName(), nextStartedAfterSplash(stored).getComponent().getClassName());
    }

    @Test
    public void theAdvertisementShowsThenTheMainScreenOpens() {
        signIn();
        AdvertiseActivity activity = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.ads_main_content);
        TestSupport.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("pages/ad"));
        TestSupport.idleFor(2000);
        assertEquals(CommonSchoolActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoAdvertisementTheMainScreenStillOpens() {
        TestSupport.server().state().remove("ad");
        signIn();
        AdvertiseActivity activity = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        assertEquals(CommonSchoolActivity.class.getName(), nextStartedAfterSplash(activity).getComponent().getClassName());
    }
}
