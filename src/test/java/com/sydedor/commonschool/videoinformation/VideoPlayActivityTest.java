package com.sydedor.commonschool.videoinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.linklesson.LessonTabActivityTest;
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
    public void watchingFromTheDetailPageShowsControlsAndLogsTheWatchTimeOnLeaving() throws Exception {
        Intent intent = playIntentFromDetailPage("3002", "103");
        TestSupport.waitUntil(() -> LessonTabActivityTest.find(server, "studentTasks", "id", "103").getAsJsonArray("finished").size() == 1);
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
        // the full-screen button turns the portrait player to landscape and back, its icon with it
        ImageButton fullScreen = activity.mediaController.findViewById(R.id.mediacontroller_fullscreen);
        // Android starts the activity in its manifest's orientation; Robolectric starts it with none (-1)
        activity.setRequestedOrientation(activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        fullScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(R.drawable.ic_media_fullscreen_shrink, shadowOf(fullScreen.getDrawable()).getCreatedFromResId());
        fullScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.drawable.ic_media_fullscreen_stretch, shadowOf(fullScreen.getDrawable()).getCreatedFromResId());
        TestSupport.idleFor(3100);
        assertFalse(activity.mediaController.isShowing());
        assertEquals(View.GONE, activity.toolbar.getVisibility());

        TestSupport.idleFor(90000);
        controller.pause().stop().destroy();
        TestSupport.waitUntil(() -> server.state().getAsJsonArray("videoWatchLogs").size() > 0);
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

    static JsonObject lastComment(StandInServer server) {
        JsonArray all = server.state().getAsJsonArray("videoComments");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** Holds the hold-to-talk button down until the recorder has run for the given seconds. */
    static void holdToTalk(AudioRecorderButton button, float seconds) throws java.io.IOException {
        touch(button, MotionEvent.ACTION_DOWN);
        TestSupport.idleFor(600);
        // the shadowed MediaRecorder writes nothing: the clip the microphone would have made
        java.nio.file.Files.write(new java.io.File(button.recordHelper.getOutputFilePath()).toPath(), new byte[6 + 32 * 50 * 2]);
        TestSupport.waitUntil(() -> button.recordDuration >= seconds);
    }

    @Test
    public void aQuestionIsAskedAtTheCurrentTimeAsTextAndAsVoice() throws Exception {
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, playIntentFromDetailPage("3002", "103")).setup().get();
        TestSupport.waitUntil(() -> activity.getDuration() == 320000);
        TestSupport.idleFor(60000);
        shadowOf(activity).clickMenuItem(R.id.action_question);
        assertFalse(activity.isPlaying());
        assertEquals(View.VISIBLE, activity.commentInputLayout.getVisibility());
        activity.commentInput.setText("惯性和质量有什么关系？");
        activity.sendButton.performClick();
        TestSupport.waitUntil(() -> activity.commentInputLayout.getVisibility() == View.GONE);
        JsonObject text = lastComment(server);
        assertEquals("惯性和质量有什么关系？", text.get("text").getAsString());
        assertEquals("00:01:00", text.get("video_play_time").getAsString());

        shadowOf(activity).clickMenuItem(R.id.action_question);
        activity.findViewById(R.id.id_input_status).performClick();
        assertEquals(View.VISIBLE, activity.recorderButton.getVisibility());
        holdToTalk(activity.recorderButton, 2.0f);
        touch(activity.recorderButton, MotionEvent.ACTION_UP);
        TestSupport.waitUntil(() -> lastComment(server).get("comment_type").getAsInt() == 4);
        assertEquals("2", lastComment(server).get("time").getAsString());
        assertEquals("按住 说话", activity.recorderButton.getText().toString());
    }

    @Test
    public void theRecorderDropsATooShortClipAndOneSlidOffTheButton() throws Exception {
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, playIntentFromDetailPage("3002", "103")).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_question);
        activity.findViewById(R.id.id_input_status).performClick();
        int before = server.state().getAsJsonArray("videoComments").size();
        AudioRecorderButton button = activity.recorderButton;

        holdToTalk(button, 0.1f);
        String shortClip = button.recordHelper.getOutputFilePath();
        touch(button, MotionEvent.ACTION_UP);
        assertEquals("录音时间太短啦", ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.voice_recorder_label)).getText().toString());
        assertFalse(new java.io.File(shortClip).exists());
        TestSupport.idleFor(1500);
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        holdToTalk(button, 1.5f);
        String slidClip = button.recordHelper.getOutputFilePath();
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, -1000, 0));
        assertEquals("松开手指，取消发送", button.getText().toString());
        touch(button, MotionEvent.ACTION_UP);
        assertEquals("按住 说话", button.getText().toString());
        assertFalse(new java.io.File(slidClip).exists());
        TestSupport.idleFor(2000);
        assertEquals(before, server.state().getAsJsonArray("videoComments").size());
    }
}
