package com.sydedor.commonschool.linklesson;

import static com.sydedor.commonschool.linklesson.LessonTabActivityTest.confirm;
import static com.sydedor.commonschool.linklesson.LessonTabActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.commonschool.videoinformation.VideoPlayActivity;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlayCourseActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // the course server, set and stored as a channel's tap does
        String base = server.state().getAsJsonArray("discoveryChannels").get(0).getAsJsonObject().get("apiUdoUrl").getAsString();
        ApiConfig.setLinkLessonBase(base);
        TestSupport.signIn("13800000001", "123456");
        PreferenceUtil.setString(RuntimeEnvironment.getApplication(), "LINK_LESSON_BASEURL_SP", base);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** As the exercise's video button sends it (VideoClickListener): question 1 of section 101. */
    private static PlayCourseActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayCourseActivity.class);
        intent.putExtra("video_id", "7001");
        intent.putExtra("section_id", "101");
        intent.putExtra("course_id", "1");
        intent.putExtra("QUESTION_NUMBER", 1);
        PlayCourseActivity page = Robolectric.buildActivity(PlayCourseActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> "王建国".equals(page.teacherNameText.getText().toString()) && page.comments.size() == 5);
        return page;
    }

    @Test
    public void theVideoPageShowsItsHeaderAndCommentsPlaysLikesAndOpensPosting() {
        PlayCourseActivity page = open();
        assertEquals("12:30", page.videoTimesText.getText().toString());

        page.findViewById(R.id.play_video).performClick();
        confirm();
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        JsonObject played = find(server, "courseVideos", "id", "7001");
        TestSupport.waitUntil(() -> played.get("viewNum").getAsInt() == 129);

        // a like the server never gets is undone
        String base = PreferenceUtil.getString(page, "LINK_LESSON_BASEURL_SP", "");
        PreferenceUtil.setString(page, "LINK_LESSON_BASEURL_SP", "http://127.0.0.1:1/");
        page.likeButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TestSupport.waitUntil(() -> page.likeButton.isEnabled());
        PreferenceUtil.setString(page, "LINK_LESSON_BASEURL_SP", base);
        page.likeButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TestSupport.waitUntil(() -> find(server, "videoVotes", "uid", "1001") != null);
        assertFalse(page.unlikeButton.isEnabled());

        page.findViewById(R.id.fab_comment).performClick();
        ShadowActivity.IntentForResult post = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(5, post.requestCode);
        assertEquals("7001", post.intent.getStringExtra("videoId"));
    }

    @Test
    public void aVideoWithoutAViewCountStillShowsItsHeader() {
        find(server, "courseVideos", "id", "7001").addProperty("viewNum", "");
        PlayCourseActivity page = open();
        assertEquals("12:30", page.videoTimesText.getText().toString());
        assertEquals("13", page.likeButton.getText().toString());
    }
}
