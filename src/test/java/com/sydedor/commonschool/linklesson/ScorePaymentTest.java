package com.sydedor.commonschool.linklesson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** A score-priced course (course 15, 100 score) paid with score: /account/pay payType 3. */
@RunWith(RobolectricTestRunner.class)
public class ScorePaymentTest {

    @Test
    public void aScoreCourseIsPaidFromTheScoreTheServerHolds() {
        StandInServer server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
        Intent intent = new Intent().putExtra("PARAM_CHANNEL_ID", 4).putExtra("PARAM_COURSE_ID", 15)
                .putExtra("PARAM_COURSE_NAME", "初二数学：一次函数").putExtra("PARAM_PRICE_TYPE", 1)
                .putExtra("PARAM_PRICE_SCORE", 100).putExtra("PARAM_COURSE_REMOTE_ID", 4108);
        LessonTabActivity activity = Robolectric.buildActivity(LessonTabActivity.class, intent).setup().get();
        activity.onPayScore();
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还有 120 学分。\n是否用 100 学分兑换此课程？", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "兑换成功，再次点击观看".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject user = server.state().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals(20, user.get("score").getAsInt());
        assertEquals(4108, server.state().getAsJsonArray("purchases").get(0).getAsJsonObject().get("resourceId").getAsInt());
    }
}
