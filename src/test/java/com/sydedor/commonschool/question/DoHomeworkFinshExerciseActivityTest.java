package com.sydedor.commonschool.question;

import static com.sydedor.commonschool.question.DoHomeworkExerciseActivityTest.taskIntent;
import static com.sydedor.commonschool.question.PracticeReportActivityTest.openReport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.videoinformation.VideoDetailActivity;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DoHomeworkFinshExerciseActivityTest {
    StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /** Opens the handed-in English homework's report and taps one of its review buttons. */
    static DoHomeworkFinshExerciseActivity review(int button) {
        PracticeReportActivity report = openReport(taskIntent("英语练习2"));
        report.findViewById(button).performClick();
        Intent intent = shadowOf(report).getNextStartedActivity();
        return Robolectric.buildActivity(DoHomeworkFinshExerciseActivity.class, intent).setup().get();
    }

    /** The teacher's videos shown on one of the pager's pages, or null while none shows any. */
    static LinearLayout faceVideos(DoHomeworkFinshExerciseActivity activity) {
        for (int i = 0; i < activity.exercisePager.getChildCount(); i++) {
            LinearLayout videos = (LinearLayout) activity.exercisePager.getChildAt(i).findViewById(R.id.lly_face_video);
            if (videos != null && videos.getChildCount() > 0) {
                return videos;
            }
        }
        return null;
    }

    @Test
    public void allAnswersShowTheSubjectiveAnswerWithItsReviewAndTeacherVideo() {
        DoHomeworkFinshExerciseActivity activity = review(R.id.all_resolve);
        assertEquals("1/5", ((TextView) activity.findViewById(R.id.exercise_count)).getText().toString());
        for (int i = 1; i <= 4; i++) {
            activity.exercisePager.setCurrentItem(i);
            TestSupport.idleFor(100);
        }
        TestSupport.waitUntil(() -> faceVideos(activity) != null);
        LinearLayout faceVideos = faceVideos(activity);
        assertEquals(1, faceVideos.getChildCount());
        assertEquals("老师点评：现在完成时",
                ((TextView) faceVideos.getChildAt(0).findViewById(R.id.facevide_title)).getText().toString());
        assertEquals("I have been to Beijing twice.", ((TextView) activity.exercisePager.findViewById(R.id.answer_wv)).getText().toString());
    }

    @Test
    public void wrongAnswersOnlyShowTheWrongQuestion() {
        DoHomeworkFinshExerciseActivity activity = review(R.id.err_resolve);
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.exercise_count)).getText().toString());
        assertEquals("q402", activity.errAnswerList.get(0).getId());
    }

    @Test
    public void aQuestionsVideoOpensOrItsLackIsReported() {
        DoHomeworkFinshExerciseActivity activity = review(R.id.all_resolve);
        TestSupport.waitUntil(() -> !activity.videoList.isEmpty());
        activity.findViewById(R.id.action_card).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("4003", video.getStringExtra("VIDEO_ID"));

        for (int page = 1; page <= 2; page++) {
            Object before = activity.videoList;
            activity.exercisePager.setCurrentItem(page);
            TestSupport.waitUntil(() -> activity.videoList != before);
        }
        assertTrue(activity.videoList.isEmpty());
        activity.findViewById(R.id.action_card).performClick();
        TestSupport.idleFor(2000);
        TestSupport.waitUntil(() -> activity.findViewById(R.id.action_card).isEnabled());
        boolean reported = false;
        for (JsonElement e : server.state().getAsJsonArray("noVideoFeedback")) {
            reported |= "q403".equals(e.getAsJsonObject().get("item_id").getAsString());
        }
        assertTrue(reported);
    }
}
