package com.sydedor.commonschool.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.commonschool.question.DoHomeworkExerciseActivity;
import com.sydedor.commonschool.question.PracticeReportActivity;
import com.sydedor.commonschool.videoinformation.VideoDetailActivity;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** System messages, as the main screen's messages section shows them. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageFragmentTest {
    private CommonSchoolActivity activity;
    private SystemMessageFragment fragment;
    private RecyclerView list;
    private JsonObject state;

    @Before
    public void setUp() {
        state = TestSupport.server().state();
        TestSupport.signIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity = Robolectric.buildActivity(CommonSchoolActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        fragment = (SystemMessageFragment) fm.findFragmentByTag("MESSAGE_TAG");
        android.support.v4.app.FragmentTransaction show = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            show.hide(f);
        }
        show.show(fragment).commitNow();
        list = (RecyclerView) fragment.getView().findViewById(R.id.sysmessage_recycleview);
        TestSupport.waitUntil(() -> fragment.adapter.getBaseItemCount() == 15);
        TestSupport.idleFor(100);
    }

    private JsonObject message(String id) {
        for (JsonElement e : state.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private View row(int position) {
        list.scrollToPosition(position);
        TestSupport.idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row and returns the screen it opens (after the task state's reply, for homework). */
    private Intent open(int position) {
        row(position).performClick();
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theListRefreshesAndLoadsMore() throws Exception {
        assertEquals("新作业", ((TextView) row(0).findViewById(R.id.sysmessage_item_type)).getText().toString());
        JsonObject newest = message("m001").deepCopy();
        newest.addProperty("_id", "m100");
        newest.addProperty("title", "新通知");
        newest.addProperty("createTimes", "2024-06-01 08:00");
        state.getAsJsonArray("messages").add(newest);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.swipeRefreshLayout)).onRefresh();
        TestSupport.waitUntil(() -> fragment.messages.get(0).get_id().equals("m100"));
        list.scrollBy(0, 100000);
        TestSupport.waitUntil(() -> fragment.adapter.getBaseItemCount() == 19);
        assertEquals("m001", fragment.messages.get(18).get_id());
    }

    @Test
    public void openingAMessageMarksItReadThenOpensItsTarget() {
        Intent video = open(8);
        int grey = activity.getResources().getColor(R.color.hintcolor);
        TestSupport.waitUntil(() -> ((TextView) row(8).findViewById(R.id.sysmessage_item_type)).getCurrentTextColor() == grey);
        assertEquals("1", message("m010").get("isRead").getAsString());
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("3011", video.getStringExtra("VIDEO_ID"));
        assertEquals("112", video.getStringExtra("TASK_ID"));
    }

    @Test
    public void eachMessageTypeOpensItsTarget() {
        // a homework message needs only argv2, so one without argv opens as well
        JsonObject m017 = message("m017");
        m017.addProperty("customData", m017.get("customData").getAsString().replaceFirst("\"argv\":\"\\d+\",", ""));
        fragment.refresh();
        TestSupport.waitUntil(() -> !fragment.messages.get(1).getCustomData().contains("\"argv\""));
        Intent homework = open(1);
        assertEquals(DoHomeworkExerciseActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals("510", homework.getStringExtra("ANSWER_CARD_ID"));
        assertEquals("数学练习11", homework.getStringExtra("EXERCISE_NAME"));
        Intent done = open(12);
        assertEquals(PracticeReportActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(done.getBooleanExtra("REPORT_STATUS", false));
        Intent closed = open(3);
        assertEquals(PracticeReportActivity.class.getName(), closed.getComponent().getClassName());
        assertFalse(closed.getBooleanExtra("REPORT_STATUS", true));
        Intent corrected = open(5);
        assertEquals("501", corrected.getStringExtra("ANSWER_CARD_ID"));
        assertTrue(corrected.getBooleanExtra("REPORT_STATUS", false));
        assertEquals(VideoDetailActivity.class.getName(), open(6).getComponent().getClassName());
    }

    @Test
    public void deletingAllEmptiesTheList() {
        Toolbar toolbar = (Toolbar) fragment.getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> fragment.messages.isEmpty());
        assertEquals(View.VISIBLE, fragment.noDataView.getVisibility());
        assertEquals("1", message("m018").get("isDelete").getAsString());
        assertEquals("0", message("m019").get("isDelete").getAsString());
    }
}
