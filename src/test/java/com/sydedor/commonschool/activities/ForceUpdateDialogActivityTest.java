package com.sydedor.commonschool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydedor.commonschool.EducationApplication;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.login.LoginActivity;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The screens the server's codes 2001 (forced update) and 995 (login expired) open. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateDialogActivityTest {

    private JsonObject state;

    @Before
    public void setUp() {
        state = TestSupport.server().state();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The screen as JsonResponseHandler starts it. */
    private ForceUpdateDialogActivity open(String action) {
        Intent intent = new Intent(EducationApplication.getContext(), ForceUpdateDialogActivity.class);
        if (action != null) {
            intent.putExtra("ACTION", action);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(ForceUpdateDialogActivity.class, intent).setup().get();
    }

    @Test
    public void aRequestOfTheMainScreenFromAVersionNoLongerServedOpensTheForcedUpdateAndItsDownload() {
        TestSupport.signIn("13800000001", "123456");
        JsonObject version = state.getAsJsonObject("version");
        version.addProperty("version", "2.0.0");
        version.addProperty("update_type", "1");
        version.addProperty("served_from", "2.0.0");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        // the drawer's balance request is answered 2001
        Robolectric.buildActivity(CommonSchoolActivity.class).setup();
        TestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                && ForceUpdateDialogActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        ForceUpdateDialogActivity activity = Robolectric.buildActivity(ForceUpdateDialogActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView content = (TextView) activity.findViewById(R.id.tv_content);
        TestSupport.waitUntil(() -> content.getText().toString().contains("版本号:2.0.0"));
        activity.findViewById(R.id.tv_ok).performClick();
        // the other requests' 2001 replies open the screen again; the install comes after them
        TestSupport.waitUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction())
                    && next.getData().getPath().endsWith("demoapp_2.0.0.apk");
        });
    }

    @Test
    public void theLoginExpiredScreenLeadsToTheLogin() {
        ForceUpdateDialogActivity activity = open("login");
        assertEquals(activity.getString(R.string.login_failure),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.tv_ok).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
