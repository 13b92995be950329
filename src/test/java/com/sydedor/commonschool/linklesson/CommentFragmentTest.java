package com.sydedor.commonschool.linklesson;

import static com.sydedor.commonschool.linklesson.LessonTabActivityTest.courseIntent;
import static com.sydedor.commonschool.linklesson.LessonTabActivityTest.find;
import static com.sydedor.commonschool.linklesson.LessonTabActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {

    private StandInServer server;
    private String base;

    @Before
    public void setUp() {
        server = TestSupport.server();
        base = server.state().getAsJsonArray("discoveryChannels").get(0).getAsJsonObject()
                .get("apiUdoUrl").getAsString();
        TestSupport.signIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The comments tab of course 1 (channel 1), once the first page is in. */
    private CommentFragment comments() {
        ApiConfig.setLinkLessonBase(base);
        LessonTabActivity tabs = Robolectric.buildActivity(LessonTabActivity.class,
                courseIntent(1, 1, "初二数学：全等三角形", 2, 1101)).setup().get();
        CommentFragment fragment = (CommentFragment) tabs.fragments[2];
        TestSupport.waitUntil(() -> fragment.comments != null && fragment.comments.size() > 0);
        return fragment;
    }

    /** Scrolls a list laid out in a short window down to its end, as a finger would. */
    static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        list.scrollBy(0, 100000);
    }

    private static RecyclerView list(CommentFragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.comments_recyclerview);
    }

    @Test
    public void commentsComeTenAPageMoreOnScrollingAndAFreshFirstPageOnPulling() {
        CommentFragment fragment = comments();
        assertEquals(10, fragment.comments.size());
        assertEquals("希望多出一些拓展题。", ((TextView) row(list(fragment), 0).itemView.findViewById(R.id.content)).getText());

        scrollToEnd(list(fragment));
        TestSupport.waitUntil(() -> fragment.comments.size() == 12);
        assertEquals("1", fragment.comments.get(11).getId());

        SwipeRefreshLayout pull = fragment.getSwipeRefreshLayout();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        TestSupport.waitUntil(() -> fragment.comments.size() == 10);
        assertEquals("12", fragment.comments.get(0).getId());
    }

    @Test
    public void aCommentIsReportedOnceAndAnotherUsersCommentGetsAReply() {
        CommentFragment fragment = comments();
        row(list(fragment), 0).itemView.findViewById(R.id.comment_report).performClick();
        TestSupport.waitUntil(() -> "举报：操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(find(server, "courseCommentReports", "commentId", "12"));
        row(list(fragment), 0).itemView.findViewById(R.id.comment_report).performClick();
        TestSupport.waitUntil(() -> "举报：您已举报过该评论".equals(ShadowToast.getTextOfLatestToast()));

        row(list(fragment), 0).itemView.performClick();
        Intent reply = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(LinkLessonPostComment.class.getName(), reply.getComponent().getClassName());
        assertEquals("12", reply.getStringExtra("commentId"));
        assertEquals("李华", reply.getStringExtra("commentName"));
        assertEquals("1", reply.getStringExtra("courseId"));
        assertEquals("7001", reply.getStringExtra("videoId"));
    }

    @Test
    public void aReplyIsPostedAndTheScreenClosesButAnEmptyOneIsRefused() {
        ApiConfig.setLinkLessonBase(base);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkLessonPostComment.class);
        intent.putExtra("courseId", "1");
        intent.putExtra("commentId", "12");
        intent.putExtra("commentName", "李华");
        intent.putExtra("videoId", "7001");
        ActivityController<LinkLessonPostComment> controller = Robolectric.buildActivity(LinkLessonPostComment.class, intent).setup();
        LinkLessonPostComment post = controller.get();
        Toolbar toolbar = (Toolbar) post.findViewById(R.id.toolbar);
        assertEquals("回复李华", toolbar.getTitle());

        ((EditText) post.findViewById(R.id.post_comment)).setText("   ");
        toolbar.getMenu().performIdentifierAction(R.id.action_post, 0);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) post.findViewById(R.id.post_comment)).setText("拓展题在第二章后面。");
        toolbar.getMenu().performIdentifierAction(R.id.action_post, 0);
        TestSupport.waitUntil(post::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        com.google.gson.JsonObject saved = find(server, "courseComments", "content", "拓展题在第二章后面。");
        assertEquals(12, saved.get("parentId").getAsInt());
        assertEquals("1001", saved.get("uid").getAsString());
    }
}
