package com.sydedor.commonschool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.b.a.a.g;
import com.b.a.a.z;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.model.Entrance;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.AesUtils;
import com.sydedor.commonschool.util.Md5Util;
import com.sydedor.commonschool.util.PreferenceUtil;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;


/** The request helpers every screen uses, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RequestHelpersTest {
    public static class HostActivity extends BaseActivity {
    }

    public static class HostFragment extends CommonFragment {
    }

    private HostActivity activity;
    private String reply;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        String server = SensitiveOperation.serverUrl();
        PreferenceUtil.putString(activity, "UDO_BASEURL_SP", server + "udo/1/");
        PreferenceUtil.putString(activity, "LINK_LESSON_BASEURL_SP", server + "linklesson/");
    }

    private g capture() {
        return new g() {
            @Override
            public void a(int status, Header[] headers, byte[] body) {
                reply = new String(body);
            }

            @Override
            public void a(int status, Header[] headers, byte[] body, Throwable error) {
                reply = "failure " + status;
            }
        };
    }

    private void awaitReply() throws InterruptedException {
        for (int i = 0; i < 100 && reply == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aGetOnTheSchoolBaseCarriesTheSignedInUser() throws Exception {
        PreferenceUtil.putString(activity, "uid", "1001");
        activity.postRequest(activity, ApiConfig.udoBaseUrl, "/account/getBalance", null, capture());
        awaitReply();
        assertTrue(reply, reply.contains("\"code\":\"1000\"") && reply.contains("\"score\":120"));
    }

    @Test
    public void anUnknownUserIsToldTheLoginExpired() throws Exception {
        PreferenceUtil.putString(activity, "uid", "9999");
        activity.postRequest(activity, ApiConfig.universalEntranceUrl, "/account/getBalance", null, capture());
        awaitReply();
        assertTrue(reply, reply.contains("\"code\":\"995\""));
    }

    @Test
    public void aPostOnTheCourseBaseSendsTheForm() throws Exception {
        z params = new z();
        String pwd = Md5Util.md5("123456");
        params.a("domainId", 2703);
        params.a("mobile", "13800000001");
        params.a("pwd", pwd);
        params.a("signType", 0);
        params.a("sign", Md5Util.md5("2703" + "13800000001" + pwd + "0"));
        activity.postRegistrationRequest(activity, ApiConfig.linkLessonBase, "sso/oapi/login", params, capture());
        awaitReply();
        assertTrue(reply, reply.contains("张小明"));
    }

    @Test
    public void theFragmentHelpersSwapTheSchoolAndCourseBasesToo() throws Exception {
        HostFragment fragment = new HostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        PreferenceUtil.putString(activity, "uid", "1001");
        fragment.get2(activity, ApiConfig.udoBaseUrl, "/account/getBalance", null, capture());
        awaitReply();
        assertTrue(reply, reply.contains("\"score\":120"));
        reply = null;
        z params = new z();
        String pwd = Md5Util.md5("abcdef");
        params.a("domainId", 2703);
        params.a("mobile", "13800000002");
        params.a("pwd", pwd);
        params.a("signType", 0);
        params.a("sign", Md5Util.md5("2703" + "13800000002" + pwd + "0"));
        fragment.post(activity, ApiConfig.linkLessonBase, "sso/oapi/login", params, capture());
        awaitReply();
        assertTrue(reply, reply.contains("李华"));
    }

    @Test
    public void theStoredEntrancesAreReadBackWithTheKeyTheyWereWrittenWith() {
        String json = "[{\"customerName\":\"第一中学\",\"apiBaseUrl\":\"http://127.0.0.1:18089/udo/1/\",\"apiUdoUrl\":\"x\",\"checked\":0}]";
        PreferenceUtil.putString(activity, "entrances", AesUtils.encrypt(json, "ENTRANCE_AES_KEY"));
        List<Entrance> entrances = ApiConfig.getEntrances();
        assertEquals("第一中学", entrances.get(0).getCustomerName());
        assertEquals("http://127.0.0.1:18089/udo/1/", entrances.get(0).getApiBaseUrl());
    }
}
