package com.sydedor.commonschool.videoinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /** The detail page's play button: the player's intent, after the task and play-count reports. */
    static Intent playIntentFromDetailPage(String videoId, String taskId) {
        VideoDetailActivity detail = VideoDetailActivityTest.openFromTask(videoId, taskId);
        detail.findViewById(R.id.play_video).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    @Test
    public void watchingFromTheDetailPageShowsControlsAndLogsTheWatchTimeOnLeaving() {
        Intent intent = playIntentFromDetailPage("3002", "103");
        TestSupport.waitUntil(() -> server.state().toString().contains("\"finished\":[\"1001\"]"));
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        VideoPlayActivity activity = controller.get();
        View spinner = activity.findViewById(R.id.load_progress);
        TestSupport.waitUntil(() -> spinner.getVisibility() == View.GONE && activity.getDuration() == 320000);
        assertTrue(activity.isPlaying());
        assertEquals("物理微课3：牛顿第一定律", activity.toolbar.getTitle().toString());

        View root = activity.findViewById(R.id.root);
        touch(root, MotionEvent.ACTION_DOWN);
        touch(root, MotionEvent.ACTION_UP);
        assertTrue(activity.mediaController.isShowing());
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        TestSupport.idleFor(3100);
        assertFalse(activity.mediaController.isShowing());
        assertEquals(View.GONE, activity.toolbar.getVisibility());

        TestSupport.idleFor(90000);
        controller.pause().stop().destroy();
        TestSupport.waitUntil(() -> server.state().has("videoWatchLogs"));
        JsonObject log = server.state().getAsJsonArray("videoWatchLogs").get(0).getAsJsonObject();
        assertEquals("3002", log.get("video_business_id").getAsString());
        assertEquals("00:01:33", log.get("video_time_point").getAsString());
    }

    @Test
    public void theEndRewindsAndAFailedLoadOffersAReplay() {
        Intent intent = playIntentFromDetailPage("3002", "103");
        JsonArray videos = server.state().getAsJsonArray("videoInfo");
        JsonObject video = videos.get(0).getAsJsonObject();
        videos.remove(0);
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        View replay = activity.findViewById(R.id.replayButton);
        TestSupport.waitUntil(() -> replay.getVisibility() == View.VISIBLE);
        assertTrue(activity.mediaController.isShowing());

        videos.add(video);
        replay.performClick();
        TestSupport.waitUntil(() -> replay.getVisibility() == View.GONE && activity.getDuration() == 320000);
        TestSupport.idleFor(321000);
        TestSupport.waitUntil(() -> !activity.isPlaying());
        assertEquals(0, activity.getCurrentPosition());
        assertTrue(activity.mediaController.isShowing());
    }

    @Test
    public void aTeachersReviewVideoPlaysFromTheHomeworkReportWithoutTheQuestionItem() {
        // as question.VideoLinkClickListener starts it, with the seed's review video
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        JsonObject answer = server.state().getAsJsonArray("homeworkAnswers").get(0).getAsJsonObject();
        JsonObject review = answer.getAsJsonArray("items").get(3).getAsJsonObject().getAsJsonArray("face_videos").get(0).getAsJsonObject();
        intent.setData(android.net.Uri.parse(review.get("video_url").getAsString()));
        intent.putExtra("content_type", 3);
        intent.putExtra("video_title", "老师点评：现在完成时");
        intent.putExtra("VIDEO_ID", "7001");
        intent.putExtra("PAGE_FROM", "wrongQuestion");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> activity.getDuration() == 80000);
        assertEquals(View.GONE, activity.findViewById(R.id.replayButton).getVisibility());
        assertFalse(activity.toolbar.getMenu().findItem(R.id.action_question).isVisible());
    }
}
