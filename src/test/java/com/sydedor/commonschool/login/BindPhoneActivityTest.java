package com.sydedor.commonschool.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.ilg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Binding a phone (the register link), the "email sent" page, and the agreement and copyright pages. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private Intent fromLogin(int link) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void bindingAPhoneCountsDownTheCodeAndGoesOnToTheMainScreen() {
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, fromLogin(R.id.login_register)).setup().get();
        Button getCode = (Button) bind.findViewById(R.id.bindphone_getcode);
        getCode.performClick();
        assertTrue(getCode.isEnabled());
        ((EditText) bind.findViewById(R.id.bindphone_edit_phone)).setText("13900000009");
        getCode.performClick();
        TestSupport.idleFor(1000);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        TestSupport.idleFor(60000);
        assertTrue(getCode.isEnabled());
        bind.findViewById(R.id.bindphone_fab_login).performClick();
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(CommonSchoolActivity.class.getName(), bind.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void theEmailSentPageNamesTheAddress() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EmailAuthActivity.class);
        intent.putExtra("email", "xm@example.com");
        EmailAuthActivity page = Robolectric.buildActivity(EmailAuthActivity.class, intent).setup().get();
        assertEquals("验证信息已发送至xm@example.com，请登录邮箱完成验证",
                ((TextView) page.findViewById(R.id.show_text)).getText().toString());
    }

    @Test
    public void theAgreementAndCopyrightPagesLoadTheirTexts() throws Exception {
        LicenseActivity agreement = Robolectric.buildActivity(LicenseActivity.class, fromLogin(R.id.login_license)).setup().get();
        assertEquals("用户协议", ((Toolbar) agreement.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.wv_show_license)).getLastLoadedUrl().endsWith("corp/protocol"));
        LicenseActivity copyright = Robolectric.buildActivity(LicenseActivity.class, fromLogin(R.id.login_copyright)).setup().get();
        assertEquals("版权声明", ((Toolbar) copyright.findViewById(R.id.toolbar)).getTitle().toString());
        String url = shadowOf((WebView) copyright.findViewById(R.id.wv_show_license)).getLastLoadedUrl();
        assertTrue(url.endsWith("corp/copyright/"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("版权声明"));
        }
    }
}
