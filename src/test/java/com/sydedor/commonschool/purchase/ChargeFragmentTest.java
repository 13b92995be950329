package com.sydedor.commonschool.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PaymentService;
import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.personalsetting.PersonalWealthActivity;
import com.sydedor.ilg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Recharging U-coins through the payment client, from the wealth screen's recharge button. */
@RunWith(RobolectricTestRunner.class)
public class ChargeFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        PaymentService.reset();
    }

    private JsonObject user() {
        return server.state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** Wealth screen → recharge → first option (60 U-coins, 6 元) → pay with the payment client. */
    private BuyCourseActivity openPayment() {
        Intent drawer = new Intent("com.sydedor.commonschool.action.PersonalWealthActivity")
                .putExtra("UBNUMBER", "0").putExtra("SCORE", "120");
        PersonalWealthActivity wealth = Robolectric.buildActivity(PersonalWealthActivity.class, drawer).setup().get();
        while (shadowOf(wealth).getNextStartedActivity() != null) {
            // what signing in started
        }
        wealth.findViewById(R.id.image_go_to_recharge).performClick();
        Intent intent = shadowOf(wealth).getNextStartedActivity();
        BuyCourseActivity activity = Robolectric.buildActivity(BuyCourseActivity.class, intent).setup().get();
        ListView channels = activity.findViewById(R.id.charge_lv_pay_option);
        TestSupport.waitUntil(() -> channels.getAdapter() != null);
        channels.performItemClick(channels.getChildAt(0), 0, 0);
        TestSupport.waitUntil(() -> activity.findViewById(R.id.alipay_pay) != null);
        assertEquals("6 元", ((TextView) activity.findViewById(R.id.alipay_product_price)).getText().toString());
        return activity;
    }

    @Test
    public void anUnpaidPaymentFailsAndCreditsNothing() {
        BuyCourseActivity activity = openPayment();
        activity.findViewById(R.id.alipay_pay).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("支付失败。。。", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        JsonObject order = server.state().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(0, user().get("amt").getAsInt());
    }

    @Test
    public void aPaidPaymentIsConfirmedByTheServerAndCredited() throws Exception {
        BuyCourseActivity activity = openPayment();
        PaymentService.pay(server, server.state().getAsJsonArray("orders").get(0).getAsJsonObject().get("transNo").getAsString());
        activity.findViewById(R.id.alipay_pay).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(60, user().get("amt").getAsInt());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.sydedor.commonschool.personal.balance.REFRESH".equals(i.getAction())));
    }
}
