package com.sydedor.commonschool.linklesson;

import static com.sydedor.commonschool.linklesson.LessonTabActivityTest.confirm;
import static com.sydedor.commonschool.linklesson.LessonTabActivityTest.courseIntent;
import static com.sydedor.commonschool.linklesson.LessonTabActivityTest.find;
import static com.sydedor.commonschool.linklesson.LessonTabActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DoExerciseActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        String base = server.state().getAsJsonArray("discoveryChannels").get(3).getAsJsonObject()
                .get("apiUdoUrl").getAsString();
        // As the channel list does on opening a channel: the base in memory and in the preferences.
        ApiConfig.setLinkLessonBase(base);
        PreferenceUtil.setString(RuntimeEnvironment.getApplication(), "LINK_LESSON_BASEURL_SP", base);
        TestSupport.signIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The options of a question page (pages are added to the pager in order of position). */
    static List<OptionItemView> options(DoExerciseActivity exercise, int page) {
        List<OptionItemView> found = new ArrayList<>();
        if (exercise.pager.getChildCount() > page) {
            collect(exercise.pager.getChildAt(page), found);
        }
        return found;
    }

    private static void collect(View view, List<OptionItemView> found) {
        if (view instanceof OptionItemView) {
            found.add((OptionItemView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void anExerciseIsAnsweredOneQuestionAPageTimedAndGradedOnSubmitting() {
        DoExerciseActivity exercise = openExercise();
        TextView count = (TextView) exercise.findViewById(R.id.exercise_count);
        assertEquals("1/2", count.getText().toString());
        TestSupport.waitUntil(() -> options(exercise, 0).size() == 3);
        options(exercise, 0).get(1).performClick();

        exercise.pager.setCurrentItem(1);
        assertEquals("2/2", count.getText().toString());
        TestSupport.waitUntil(() -> options(exercise, 1).size() == 3);
        options(exercise, 1).get(0).performClick();
        TestSupport.idleFor(5000);

        exercise.pager.setCurrentItem(2);
        // a cancelled submit stops the timer only while its dialog is open
        exercise.findViewById(R.id.commit_answer).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idleFor(7000);
        exercise.findViewById(R.id.commit_answer).performClick();
        confirm();
        TestSupport.waitUntil(exercise::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(exercise).getResultCode());
        Intent report = shadowOf(exercise).getNextStartedActivity();
        assertEquals(PracticeActivity.class.getName(), report.getComponent().getClassName());
        JsonObject record = find(server, "coursePracticeRecords", "uid", "1001");
        assertEquals(1, record.get("correctNum").getAsInt());
        assertEquals(32, record.getAsJsonObject("answers").get("5201").getAsInt());
        assertTrue(record.get("spendTime").getAsInt() >= 12);
    }

    /** From the course tabs of the free course 8: the practice icon of section 121 (homework 221). */
    private DoExerciseActivity openExercise() {
        LessonTabActivity tabs = Robolectric.buildActivity(LessonTabActivity.class,
                courseIntent(4, 8, "初一数学：有理数", 3, 4101)).setup().get();
        TestSupport.waitUntil(() -> tabs.sectionData != null);
        row((android.support.v7.widget.RecyclerView) tabs.fragments[0].getView()
                .findViewById(R.id.courselist_recyclerview), 1).itemView
                .findViewById(R.id.courselist_section_practice).performClick();
        Intent intent = shadowOf(tabs).getNextStartedActivityForResult().intent;
        assertEquals("221", intent.getStringExtra("HOMEWORK_ID"));
        assertEquals(2, intent.getIntExtra("QUESTION_COUNT", 0));
        return Robolectric.buildActivity(DoExerciseActivity.class, intent).setup().get();
    }
}
