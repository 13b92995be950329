package com.sydedor.commonschool.question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.topic.WrongTopicFragmentTest;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionCollectActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /** The URL the pager's page at the index shows, null before it is in. */
    private static String pageUrl(ViewPager pager, int index) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            WebView web = pager.getChildAt(i).findViewById(R.id.question_wv);
            if (pager.getChildAt(i).getLeft() == index * pager.getWidth()) {
                return web.getUrl();
            }
        }
        return null;
    }

    private boolean inWrongBook(String itemId) {
        for (JsonElement e : server.state().getAsJsonArray("wrongQuestions")) {
            if (itemId.equals(e.getAsJsonObject().get("item_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aSubjectsWrongQuestionsArePagedAndOneLearnedLeavesTheBook() {
        Intent intent = WrongTopicFragmentTest.tapSubject(WrongTopicFragmentTest.open(), "数学");
        String screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(QuestionCollectActivity.class.getName(), screen);
        QuestionCollectActivity activity = Robolectric.buildActivity(QuestionCollectActivity.class, intent).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.question_viewpage);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TestSupport.waitUntil(() -> pageUrl(pager, 0) != null && pageUrl(pager, 1) != null);
        assertEquals("1/2题目详情", toolbar.getTitle().toString());
        assertEquals(true, pageUrl(pager, 0).endsWith("question-analysis/q204"));
        assertEquals(true, pageUrl(pager, 1).endsWith("question-analysis/q202"));

        pager.setCurrentItem(1);
        assertEquals("2/2题目详情", toolbar.getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("会做的题将从错题本移除  你会了么", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, inWrongBook("q202"));
        assertEquals(true, inWrongBook("q204"));
        assertEquals("1/1题目详情", toolbar.getTitle().toString());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(3, shadowOf(activity).getResultCode());
    }
}
