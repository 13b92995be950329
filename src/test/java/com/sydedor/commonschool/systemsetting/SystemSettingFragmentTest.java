package com.sydedor.commonschool.systemsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.rey.material.widget.Switch;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings section of the main screen: its four rows and the push switch. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingFragmentTest {
    private JsonObject state;
    private CommonSchoolActivity activity;
    private SystemSettingFragment fragment;

    @Before
    public void setUp() {
        state = TestSupport.server().state();
        TestSupport.signIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity = Robolectric.buildActivity(CommonSchoolActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        fragment = (SystemSettingFragment) fm.findFragmentByTag("SETTINGS_TAG");
        FragmentTransaction show = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            show.hide(f);
        }
        show.show(fragment).commitNow();
        TestSupport.idleFor(100);
    }

    /** Taps a settings row; for a row that opens a screen, starts that screen as Android resolves it. */
    private <T extends BaseActivity> T tapRow(int position, Class<T> screen) {
        RecyclerView rows = (RecyclerView) fragment.getView().findViewById(R.id.setting_recyclerview);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void changingThePasswordChecksTheOldOneAndKeepsTheNewOne() {
        ChangePasswordActivity change = tapRow(0, ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.change_pwd_old)).setText("654321");
        ((EditText) change.findViewById(R.id.change_pwd_new)).setText("abc12345");
        change.findViewById(R.id.change_pwd_commit).performClick();
        TestSupport.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) change.findViewById(R.id.change_pwd_old)).setText("123456");
        change.findViewById(R.id.change_pwd_commit).performClick();
        TestSupport.waitUntil(change::isFinishing);
        assertEquals("abc12345", state.getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString());
        assertEquals("abc12345", DatabaseUtil.getCurrentAccount().getPassword());
    }

    @Test
    public void checkingForUpdatesSaysUpToDateOrOffersTheNewVersion() {
        RecyclerView rows = (RecyclerView) fragment.getView().findViewById(R.id.setting_recyclerview);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        state.getAsJsonObject("version").addProperty("version", "1.2.0");
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void feedbackReachesTheServer() {
        FeedbackActivity feedback = tapRow(2, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.feedback_send).performClick();
        TestSupport.waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject kept = state.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("1001", kept.get("userId").getAsString());
        assertEquals("希望增加夜间模式", kept.get("content").getAsString());
    }

    @Test
    public void aboutShowsTheNameAndVersionAndTheSwitchTurnsPushOnAndOff() {
        AboutActivity about = tapRow(3, AboutActivity.class);
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        assertEquals("当前版本 1.0.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        Switch push = (Switch) fragment.getView().findViewById(R.id.setting_push_switch);
        boolean on = push.isChecked();
        assertEquals(on, PushManager.getInstance().isPushTurnedOn(activity));
        push.setChecked(!on);
        assertEquals(!on, PushManager.getInstance().isPushTurnedOn(activity));
        push.setChecked(on);
        assertEquals(on, PushManager.getInstance().isPushTurnedOn(activity));
    }
}
