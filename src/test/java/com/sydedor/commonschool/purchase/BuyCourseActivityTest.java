package com.sydedor.commonschool.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.linklesson.LessonTabActivity;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Buying a channel's courses with U-coins, from a course's unbought section (LessonTabActivity). */
@RunWith(RobolectricTestRunner.class)
public class BuyCourseActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    private JsonObject user() {
        return server.state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** The purchase screen as LessonTabActivity opens it for course 5 of channel 2 (30 U-coins). */
    private BuyCourseActivity openPurchase(int balance) {
        return purchase(balance).setup().get();
    }

    private ActivityController<BuyCourseActivity> purchase(int balance) {
        user().addProperty("amt", balance);
        // as the channel screens do before opening a course: the channel's course server
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "LINK_LESSON_BASEURL_SP",
                "http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/linklesson/");
        Intent lesson = new Intent().putExtra("PARAM_CHANNEL_ID", 2).putExtra("PARAM_COURSE_ID", 5)
                .putExtra("PARAM_COURSE_NAME", "初一语文：春").putExtra("PARAM_PRICE_TYPE", 2)
                .putExtra("PARAM_COURSE_REMOTE_ID", 2101);
        LessonTabActivity tab = Robolectric.buildActivity(LessonTabActivity.class, lesson).setup().get();
        while (shadowOf(tab).getNextStartedActivityForResult() != null) {
            // what signing in started
        }
        tab.onPayBundle();
        TestSupport.waitUntil(() -> shadowOf(tab).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertEquals(BuyCourseActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BuyCourseActivity.class, intent);
    }

    private Fragment shown(BuyCourseActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.buy_fragment_container);
    }

    @Test
    public void buyingTheChosenCoursePaysItFromTheBalance() {
        BuyCourseActivity activity = openPurchase(100);
        activity.findViewById(R.id.buy_course_ok).performClick();
        Dialog order = ShadowDialog.getLatestDialog();
        order.findViewById(R.id.order_confirm_ok).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(70, user().get("amt").getAsInt());
        JsonObject purchase = server.state().getAsJsonArray("purchases").get(0).getAsJsonObject();
        assertEquals(2101, purchase.get("resourceId").getAsInt());
    }

    @Test
    public void tooFewUCoinsOfferARechargeOfTheShortfall() {
        BuyCourseActivity activity = openPurchase(0);
        activity.findViewById(R.id.buy_course_select_all).performClick();
        activity.findViewById(R.id.buy_course_ok).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还有 0 U币，余额不足，是否去充值？", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> shown(activity) instanceof ChargeFragment
                && ((ChargeFragment) shown(activity)).chargeOptions != null);
        // the channel costs 100: the first option covering it (120 U-coins) is chosen
        GridView amounts = activity.findViewById(R.id.charge_gv_pay_amount);
        assertEquals(1, amounts.getCheckedItemPosition());
    }

    @Test
    public void theChosenCoursesAreChargedAfterTheRechargeAndTheScreenIsRecreated() {
        ActivityController<BuyCourseActivity> controller = purchase(0).setup();
        BuyCourseActivity activity = controller.get();
        activity.findViewById(R.id.buy_course_select_all).performClick();
        activity.findViewById(R.id.buy_course_ok).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> shown(activity) instanceof ChargeFragment);
        activity.onBackPressed();
        TestSupport.idleFor(0);
        assertEquals("100 U币", ((TextView) activity.findViewById(R.id.buy_course_to_pay_text)).getText().toString());
        BuyCourseActivity recreated = controller.recreate().get();
        assertTrue(shown(recreated) instanceof BuyCourseFragment);
        assertEquals(1, recreated.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void theServerPaysOnlyWhatTheBalanceItHoldsCovers() {
        BuyCourseActivity activity = openPurchase(100);
        user().addProperty("amt", 20);
        activity.findViewById(R.id.buy_course_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.order_confirm_ok).performClick();
        TestSupport.waitUntil(() -> "支付失败。。。".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(20, user().get("amt").getAsInt());
        assertEquals(0, server.state().getAsJsonArray("purchases").size());
    }

    @Test
    public void leavingThePurchaseAsksFirstAndCancels() {
        BuyCourseActivity activity = openPurchase(100);
        activity.onBackPressed();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否放弃购买？", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
