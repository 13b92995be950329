package com.sydedor.commonschool.videoinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoCommentDetailActivityTest {
    StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /** Taps comment 5 (李华's voice question) in the detail page's list and opens its thread. */
    static VideoCommentDetailActivity openThreadOfComment5() {
        VideoDetailActivity detail = VideoDetailActivityTest.openFromTask("3002", "103");
        assertEquals("5", detail.comments.get(9).getComment_id());
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.video_detail_comments);
        list.scrollToPosition(10);
        TestSupport.idleFor(100);
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        VideoCommentDetailActivity thread = Robolectric.buildActivity(VideoCommentDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> thread.comments != null && thread.comments.size() > 0);
        return thread;
    }

    /** A view of the thread's head (the list's first row). */
    static <T extends View> T head(VideoCommentDetailActivity thread, int id) {
        RecyclerView list = (RecyclerView) thread.findViewById(R.id.video_comment_detail);
        return (T) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    static JsonObject lastComment(StandInServer server) {
        JsonArray all = server.state().getAsJsonArray("videoComments");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void aCommentsThreadShowsItsRepliesAndTheCommentCanBeLiked() {
        VideoCommentDetailActivity thread = openThreadOfComment5();
        assertEquals("李华", ((android.widget.TextView) head(thread, R.id.video_comment_username)).getText().toString());
        assertEquals(View.VISIBLE, head(thread, R.id.video_comment_content_audio).getVisibility());
        assertEquals("\"5\"", ((android.widget.TextView) head(thread, R.id.audio_length)).getText().toString());
        assertEquals(2, thread.comments.size());
        assertEquals("最新评论", thread.comments.get(0).getGroupTitle());
        assertEquals("因为有摩擦力呀。", thread.comments.get(1).getContent());

        VideoLikeButton like = head(thread, R.id.video_comment_like);
        assertEquals("0", like.getText().toString());
        // a like the server never gets is undone
        String base = PreferenceUtil.getString(thread, "UDO_BASEURL_SP", "");
        PreferenceUtil.putString(thread, "UDO_BASEURL_SP", "http://127.0.0.1:1/");
        VideoDetailActivityTest.tap(like);
        TestSupport.waitUntil(like::isEnabled);
        PreferenceUtil.putString(thread, "UDO_BASEURL_SP", base);
        VideoDetailActivityTest.tap(like);
        TestSupport.waitUntil(() -> "1".equals(like.getText().toString()));
        JsonArray likes = server.state().getAsJsonArray("videoCommentLikes");
        assertTrue(likes.toString().contains("{\"uid\":\"1001\",\"comment_id\":\"5\"}"));
        int count = likes.size();
        VideoDetailActivityTest.tap(like);
        TestSupport.idleFor(500);
        assertEquals(count, likes.size());
    }

    @Test
    public void aReplyWithTextAndAVoiceClipIsPostedAndShownInTheThread() throws Exception {
        VideoCommentDetailActivity thread = openThreadOfComment5();
        thread.floatingButton.performClick();
        Intent intent = shadowOf(thread).getNextStartedActivityForResult().intent;
        PostVideoCommentActivity reply = Robolectric.buildActivity(PostVideoCommentActivity.class, intent).setup().get();
        assertEquals("回复 李华", reply.getSupportActionBar().getTitle().toString());
        reply.commentInput.setText("摩擦力让它停下来了");

        reply.audioButton.performClick();
        View mic = reply.recorder.getView().findViewById(R.id.dialog_recorder_icon);
        VideoPlayActivityTest.touch(mic, MotionEvent.ACTION_DOWN);
        TestSupport.idleFor(3500);
        Files.write(new File(reply.recorder.getFilePath()).toPath(), new byte[6 + 32 * 50 * 3]);
        VideoPlayActivityTest.touch(mic, MotionEvent.ACTION_UP);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(100);
        assertTrue(reply.hasRecording);
        reply.findViewById(R.id.post_comment_submit).performClick();
        TestSupport.waitUntil(reply::isFinishing);

        JsonObject posted = lastComment(server);
        assertEquals("5", posted.get("parent").getAsString());
        assertEquals("1002", posted.get("to_uid").getAsString());
        assertEquals("摩擦力让它停下来了", posted.get("text").getAsString());
        assertEquals("3", posted.get("time").getAsString());
        shadowOf(thread).receiveResult(intent, shadowOf(reply).getResultCode(), null);
        TestSupport.waitUntil(() -> thread.comments.size() == 3);
        assertEquals("摩擦力让它停下来了", thread.comments.get(1).getContent());
    }

    @Test
    public void aReplyIsCutAt200CharactersAndAnEmptyOneIsRefused() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PostVideoCommentActivity.class);
        intent.putExtra("RESPONSE_TYPE", -1);
        intent.putExtra("USER_ID", "1002");
        intent.putExtra("COMMENT_ID", "5");
        intent.putExtra("VIDEO_ID", "3002");
        intent.putExtra("USER_NAME", "李华");
        PostVideoCommentActivity reply = Robolectric.buildActivity(PostVideoCommentActivity.class, intent).setup().get();
        int before = server.state().getAsJsonArray("videoComments").size();
        reply.findViewById(R.id.post_comment_submit).performClick();
        assertEquals("回复内容为空！", ShadowToast.getTextOfLatestToast());

        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 25; i++) {
            text.append("一二三四五六七八九十");
        }
        reply.commentInput.setText(text);
        assertEquals(200, reply.commentInput.getText().length());
        assertEquals("200/200", reply.countView.getText().toString());
        reply.commentInput.getText().delete(0, 10);
        assertEquals("190/200", reply.countView.getText().toString());
        assertEquals(before, server.state().getAsJsonArray("videoComments").size());
    }
}
