package com.sydedor.commonschool.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.task.MyTaskActivity;
import com.sydedor.commonschool.videoinformation.VideoDetailActivity;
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

/** No screen of the app starts this one; it is opened with the extras its fragment reads. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailsActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
        // The task list picks the school whose server the homework lives on.
        Robolectric.buildActivity(MyTaskActivity.class).setup();
    }

    /** Homework 101's first question, its page in, answered "did you understand?" with yes. */
    private QuestionDetailsActivity openAndUnderstand() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailsActivity.class);
        intent.putExtra("CURRENT_ITEM", 0);
        intent.putExtra("QUESTION_COUNT", 5);
        intent.putExtra("HOMEWORK_ID", "101");
        intent.putExtra("SUBJECT_ID", "2");
        QuestionDetailsActivity activity = Robolectric.buildActivity(QuestionDetailsActivity.class, intent).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.question_viewpage);
        TestSupport.waitUntil(() -> ((WebView) pager.getChildAt(0).findViewById(R.id.question_wv)).getUrl() != null);
        assertTrue(((WebView) pager.getChildAt(0).findViewById(R.id.question_wv)).getUrl().endsWith("question-analysis/q201"));
        assertEquals("1题目详情", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        activity.findViewById(R.id.action_card).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("这道题目您会了吗?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    @Test
    public void understoodQuestionsOpenTheirExplanationVideo() {
        QuestionDetailsActivity activity = openAndUnderstand();
        JsonObject understood = server.state().getAsJsonArray("questionUnderstand").get(0).getAsJsonObject();
        assertEquals("q201", understood.get("item_id").getAsString());
        assertEquals("1", understood.get("understand").getAsString());

        activity.findViewById(R.id.action_card).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("4001", video.getStringExtra("VIDEO_ID"));
    }

    @Test
    public void aQuestionIsCollectedIntoANewGroup() {
        QuestionDetailsActivity activity = openAndUnderstand();
        shadowOf(activity).clickMenuItem(R.id.action_collect);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout groups = dialog.findViewById(R.id.group_content);
        TestSupport.waitUntil(() -> groups.getChildCount() == 2);
        assertTrue(((CheckBox) groups.getChildAt(0)).isChecked());

        dialog.findViewById(R.id.new_group).performClick();
        ((EditText) dialog.findViewById(R.id.input_name)).setText("压轴题");
        dialog.findViewById(R.id.positive_btn).performClick();
        TestSupport.waitUntil(() -> groups.getChildCount() == 3);
        CheckBox created = (CheckBox) groups.getChildAt(2);
        assertEquals("压轴题", created.getText().toString());
        created.performClick();
        dialog.findViewById(R.id.positive_btn).performClick();
        TestSupport.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        String groupId = null;
        for (JsonElement e : server.state().getAsJsonArray("collectGroups")) {
            if ("压轴题".equals(e.getAsJsonObject().get("group_name").getAsString())) {
                groupId = e.getAsJsonObject().get("group_id").getAsString();
            }
        }
        String collectedIn = "";
        for (JsonElement e : server.state().getAsJsonArray("collectedQuestions")) {
            if ("q201".equals(e.getAsJsonObject().get("item_id").getAsString())) {
                collectedIn += e.getAsJsonObject().get("group_id").getAsString() + " ";
            }
        }
        assertEquals("1 " + groupId + " ", collectedIn);
    }
}
