package com.sydedor.commonschool.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void loggingInStoresTheAccountAndOpensTheMainScreen() {
        TestSupport.signIn("13800000001", "123456");
        assertEquals("1001", PreferenceUtil.getString(org.robolectric.RuntimeEnvironment.getApplication(), "uid", "0"));
        assertEquals("张小明", DatabaseUtil.getCurrentAccount().getName());
        assertEquals(2, ApiConfig.getEntrances().size());
    }

    @Test
    public void aWrongPasswordIsRefusedAndSaysSo() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_edit_phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.login_edit_password)).setText("wrong");
        activity.findViewById(R.id.login_button).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(DatabaseUtil.getCurrentAccount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
