package com.sydedor.commonschool.linklesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {

    private String base;

    @Before
    public void setUp() {
        base = TestSupport.server().state().getAsJsonArray("discoveryChannels").get(0).getAsJsonObject()
                .get("apiUdoUrl").getAsString();
        ApiConfig.setLinkLessonBase(base);
        PreferenceUtil.setString(RuntimeEnvironment.getApplication(), "LINK_LESSON_BASEURL_SP", base);
        // The seed holds a record of user 1002 on homework 201 (section 101): 1 of 3 right.
        TestSupport.signIn("13800000002", "abcdef");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** As the section list opens a finished homework (CourseListFragment.openExercise, finished 1). */
    private PracticeActivity report() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeActivity.class);
        intent.putExtra("SECTION_ID", "101");
        intent.putExtra("TITLE_TYPE", "练习");
        intent.putExtra("EXERCISE_NAME", "全等三角形的概念");
        intent.putExtra("course_id", "1");
        intent.putExtra("HOMEWORK_ID", "201");
        PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> practice.reportData != null);
        return practice;
    }

    @Test
    public void theReportShowsTheResultAndIsShared() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PracticeActivity practice = report();
        assertEquals("33%", ((TextView) practice.findViewById(R.id.correct_rate)).getText());
        assertEquals("1分35秒", ((TextView) practice.findViewById(R.id.use_time)).getText());
        assertEquals("继续加油", ((TextView) practice.findViewById(R.id.designation)).getText());
        assertEquals("初二数学：全等三角形第一章 全等三角形1.1 全等三角形",
                ((TextView) practice.findViewById(R.id.exercise_name)).getText());

        ((Toolbar) practice.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_share, 0);
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.share_wx) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx).performClick();
        TestSupport.waitUntil(() -> WXAPIFactory.getLastRequest() != null
                && "继续加油".equals(WXAPIFactory.getLastRequest().message.title));
    }

    @Test
    public void redoingTheWrongOnesReviewsOnlyThem() {
        PracticeActivity practice = report();
        practice.findViewById(R.id.err_resolve).performClick();
        Intent redo = shadowOf(practice).getNextStartedActivity();
        assertEquals(2, redo.getIntExtra("QUESTION_COUNT", 0));
        assertEquals(Arrays.asList("2", "3"), redo.getStringArrayListExtra("QUESTION_ERR_LIST_INDEX"));

        DoExerciseActivity review = Robolectric.buildActivity(DoExerciseActivity.class, redo).setup().get();
        String url = shadowOf((WebView) review.pager.getChildAt(0).findViewById(R.id.question_wv)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(base + "practise/wrong/section_id/101/homework_id/201/seq/2?"));
    }

    @Test
    public void allAnswersOrOneQuestionAreReviewedWithTheirMarks() {
        PracticeActivity practice = report();
        practice.findViewById(R.id.all_resolve).performClick();
        Intent all = shadowOf(practice).getNextStartedActivity();
        assertTrue(all.getBooleanExtra("ALL_ANSWER", false));
        assertEquals(Arrays.asList("1", "0", "0"), all.getStringArrayListExtra("QUESTION_ANSWER_STATUS"));

        GridView cards = (GridView) practice.findViewById(R.id.no_scroll_view);
        View card = cards.getAdapter().getView(2, null, cards);
        withText(card, "3").performClick();
        Intent one = shadowOf(practice).getNextStartedActivity();
        assertEquals(2, one.getIntExtra("CURRENT_ITEM", -1));
        DoExerciseActivity review = Robolectric.buildActivity(DoExerciseActivity.class, one).setup().get();
        assertEquals(2, review.pager.getCurrentItem());
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
