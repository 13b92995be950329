package com.sydedor.commonschool.videoinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    static server.StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /** Opens the page as a video task does (MyTaskFragment: the school's base first, then the extras). */
    static VideoDetailActivity openFromTask(String videoId, String taskId) {
        String base = ApiConfig.getEntrances().get(0).getApiBaseUrl();
        ApiConfig.setUdoBaseUrl(base);
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "UDO_BASEURL_SP", ApiConfig.udoBaseUrl);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("VIDEO_ID", videoId);
        intent.putExtra("TASK_ID", taskId);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> activity.comments.size() > 1 && activity.teacherName.getText().length() > 0);
        return activity;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailPageShowsTheHeaderAndPagesTheComments() {
        VideoDetailActivity activity = openFromTask("3002", "103");
        assertEquals("王老师", activity.teacherName.getText().toString());
        assertEquals("播放：42", activity.playCounts.getText().toString());
        assertEquals("第一中学", activity.courseName.getText().toString());
        assertEquals("6", activity.likeButton.getText().toString());
        // the group row, then the ten newest of the video's 13 comments
        assertEquals(11, activity.comments.size());
        assertEquals("评论", activity.comments.get(0).getGroupTitle());
        assertEquals("13", activity.comments.get(1).getComment_id());

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.video_detail_comments);
        // comment 11's one image is sized and shown (the header row comes first)
        list.scrollToPosition(4);
        TestSupport.idleFor(100);
        ItemViewHolder single = (ItemViewHolder) list.findViewHolderForAdapterPosition(4);
        TestSupport.waitUntil(single.singleImageView::isClickable);
        assertTrue(single.singleImageView.getLayoutParams().width > 0);
        list.scrollBy(0, 100000);
        TestSupport.waitUntil(() -> activity.comments.size() == 14 && !activity.isLoading);
        assertEquals("1", activity.comments.get(13).getComment_id());
        assertEquals("牛顿第一定律又叫惯性定律，记住了。", activity.comments.get(13).getComment_content().get(0));
    }

    static void tap(android.view.View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static int votes(String videoId, String type) {
        int n = 0;
        if (!server.state().has("videoVotes")) {
            return 0;
        }
        for (JsonElement e : server.state().getAsJsonArray("videoVotes")) {
            JsonObject v = e.getAsJsonObject();
            n += v.get("video_business_id").getAsString().equals(videoId) && v.get("type").getAsString().equals(type) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void likingAVideoCountsOnceAndLocksBothButtons() {
        VideoDetailActivity activity = openFromTask("3002", "103");
        assertEquals("1", activity.unlikeButton.getText().toString());
        // a cancelled touch sends nothing, and a like the server never gets is undone
        activity.likeButton.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertTrue(activity.likeButton.isEnabled());
        PreferenceUtil.putString(activity, "UDO_BASEURL_SP", "http://127.0.0.1:1/");
        tap(activity.likeButton);
        TestSupport.waitUntil(() -> activity.likeButton.isEnabled());
        PreferenceUtil.putString(activity, "UDO_BASEURL_SP", ApiConfig.udoBaseUrl);
        tap(activity.likeButton);
        assertFalse(activity.unlikeButton.isEnabled());
        TestSupport.waitUntil(() -> "7".equals(activity.likeButton.getText().toString()));
        assertEquals(1, votes("3002", "1"));
        // a second tap sends nothing; the dislike count stays
        tap(activity.likeButton);
        tap(activity.unlikeButton);
        TestSupport.idleFor(500);
        assertEquals(1, votes("3002", "1"));
        assertEquals(0, votes("3002", "2"));
        assertEquals("1", activity.unlikeButton.getText().toString());
    }

    @Test
    public void theNotesOpenFromTheThumbnailAndPageInTheLargeImageViewer() {
        VideoDetailActivity detail = openFromTask("3002", "103");
        TestSupport.waitUntil(() -> detail.videoNotes != null);
        detail.findViewById(R.id.video_note_image).performClick();
        VideoNotesActivity notes = Robolectric.buildActivity(VideoNotesActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().visible().get();
        TestSupport.idleFor(100);
        assertEquals("1/3", text(notes, R.id.id_current_note_in_totals));
        ((android.widget.Gallery) notes.findViewById(R.id.mygallery)).setSelection(1);
        TestSupport.idleFor(100);
        assertEquals("2/3", text(notes, R.id.id_current_note_in_totals));

        notes.findViewById(R.id.id_content).performClick();
        Intent intent = shadowOf(notes).getNextStartedActivity();
        assertTrue(intent.getStringArrayListExtra("PARAM_IMAGE_LIST").get(2).endsWith("img/note-3002-3.png"));
        VideoNotesLargeImageActivity large = Robolectric.buildActivity(VideoNotesLargeImageActivity.class, intent).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) large.findViewById(R.id.course_note_large_image_vp);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(large, R.id.id_current_note_in_totals));
        pager.setCurrentItem(2);
        assertEquals("3/3", text(large, R.id.id_current_note_in_totals));
    }

    @Test
    public void aCommentCanBeReportedButNotAnsweredByItsOwnAuthor() {
        VideoDetailActivity activity = openFromTask("3002", "103");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.video_detail_comments);
        // adapter position 2: comment 13 by 李华; position 3: comment 12 by the viewer
        list.scrollToPosition(3);
        TestSupport.idleFor(100);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.video_comment_report).performClick();
        TestSupport.waitUntil(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state().getAsJsonArray("videoReports").toString().contains("\"comment_id\":\"13\""));
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.video_comment_response).performClick();
        assertEquals("无法给自己回复", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isVideoComment);
    }
}
