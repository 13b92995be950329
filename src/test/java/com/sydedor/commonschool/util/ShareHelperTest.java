package com.sydedor.commonschool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.linklesson.WebviewActivity;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.ilg.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Sharing to WeChat: the share info from the server, the share dialog, the request the messenger takes. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void anArticleIsSharedToAChatWithTheServersShareInfo() {
        TestSupport.server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class);
        intent.putExtra("ACTIVITY_URL", SensitiveOperation.serverUrl() + "pages/news-7");
        intent.putExtra("ACTIVITY_TITLE", "校园新闻");
        intent.putExtra("NEWS_ID", "7");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share_wx) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.share_wx).performClick();
        TestSupport.waitUntil(() -> WXAPIFactory.getLastRequest() != null);
        SendMessageToWX.Req req = WXAPIFactory.getLastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("暑假学习计划怎么做", req.message.title);
        assertEquals(SensitiveOperation.serverUrl() + "pages/news-7", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertNotNull(req.message.thumbData);
        // and to moments: the same page under the same title
        shadowOf(activity).clickMenuItem(R.id.action_share);
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share_circle) != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share_circle).performClick();
        TestSupport.waitUntil(() -> WXAPIFactory.getLastRequest() != req);
        SendMessageToWX.Req moments = WXAPIFactory.getLastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals("暑假学习计划怎么做", moments.message.title);
        assertEquals(SensitiveOperation.serverUrl() + "pages/news-7", ((WXWebpageObject) moments.message.mediaObject).webpageUrl);
    }
}
