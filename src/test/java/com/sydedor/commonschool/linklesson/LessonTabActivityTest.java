package com.sydedor.commonschool.linklesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sydedor.commonschool.TestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.purchase.BuyCourseActivity;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.commonschool.videoinformation.VideoPlayActivity;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LessonTabActivityTest {

    private StandInServer server;
    private String base;

    @Before
    public void setUp() {
        server = TestSupport.server();
        base = server.state().getAsJsonArray("discoveryChannels").get(0).getAsJsonObject()
                .get("apiUdoUrl").getAsString();
        TestSupport.signIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The intent the channel list builds for channel 1 (ChannelFragment.onItemClick). */
    private Intent channelIntent() {
        ApiConfig.setLinkLessonBase(base);
        Intent intent = new Intent("com.sydedor.commonschool.linklesson.LessonListActivity");
        intent.putExtra("PARAM_LESSON_TITLE_MAJOR", "初中数理名师同步课");
        intent.putExtra("PARAM_LESSON_TITLE_MINOR", "第一中学");
        intent.putExtra("PARAM_LESSON_ID", 1);
        intent.putExtra("PARAM_LESSON_SUBSCRIPTION", 0);
        return intent;
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        TestSupport.waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aCourseOfTheChannelListOpensTheCourseTabs() {
        LessonListActivity channel = Robolectric.buildActivity(LessonListActivity.class, channelIntent()).setup().get();
        RecyclerView list = (RecyclerView) channel.findViewById(R.id.recycler);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        row(list, 0).itemView.performClick();

        Intent started = shadowOf(channel).getNextStartedActivity();
        assertEquals(LessonTabActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("PARAM_COURSE_ID", 0));
        assertEquals(1, started.getIntExtra("PARAM_CHANNEL_ID", 0));
        assertEquals(2, started.getIntExtra("PARAM_PRICE_TYPE", 0));
        assertEquals(1101, started.getIntExtra("PARAM_COURSE_REMOTE_ID", 0));
        LessonTabActivity tabs = Robolectric.buildActivity(LessonTabActivity.class, started).setup().get();
        assertEquals("初二数学：全等三角形", tabs.getSupportActionBar().getTitle());
    }

    /** The intent a course row of the channel home builds (LessonItemClickHandler). */
    static Intent courseIntent(int channelId, int courseId, String name, int priceType, int remoteId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonTabActivity.class);
        intent.putExtra("PARAM_CHANNEL_ID", channelId);
        intent.putExtra("PARAM_COURSE_ID", courseId);
        intent.putExtra("PARAM_COURSE_NAME", name);
        intent.putExtra("PARAM_IS_BOUGHT", false);
        intent.putExtra("PARAM_PRICE_TYPE", priceType);
        intent.putExtra("PARAM_COURSE_REMOTE_ID", remoteId);
        return intent;
    }

    /** A free course of the channel, its base set and stored as the channel's tap does. */
    private LessonTabActivity freeCourse() {
        ApiConfig.setLinkLessonBase(base);
        PreferenceUtil.setString(RuntimeEnvironment.getApplication(), "LINK_LESSON_BASEURL_SP", base);
        LessonTabActivity tabs = Robolectric.buildActivity(LessonTabActivity.class,
                courseIntent(4, 8, "初一数学：有理数", 3, 4101)).setup().get();
        TestSupport.waitUntil(() -> tabs.sectionData != null);
        return tabs;
    }

    private static RecyclerView sectionList(LessonTabActivity tabs) {
        return (RecyclerView) tabs.fragments[0].getView().findViewById(R.id.courselist_recyclerview);
    }

    /** The last record of the server's collection whose field has the value, or null. */
    public static JsonObject find(StandInServer server, String collection, String field, String value) {
        JsonObject found = null;
        for (JsonElement e : server.state().getAsJsonArray(collection)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    /** Presses the positive button of the dialog on screen. */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleFor(0);
    }

    private static String sectionName(LessonTabActivity tabs) {
        return ((TextView) tabs.findViewById(R.id.lesson_section_name)).getText().toString();
    }

    @Test
    public void theSectionsAreListedAndTheResumeSectionIsPickedThenAnother() {
        LessonTabActivity tabs = freeCourse();
        RecyclerView list = sectionList(tabs);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("正数和负数", sectionName(tabs));
        assertEquals("第一章 有理数", ((TextView) row(list, 0).itemView.findViewById(R.id.course_chapter_title)).getText());

        row(list, 2).itemView.findViewById(R.id.courselist_section_title_layout).performClick();
        assertEquals("数轴", sectionName(tabs));
        assertEquals(122, tabs.getSectionData().getSection_id());
    }

    @Test
    public void playingOpensTheVideoScreenForType1AndTheLessonPlayerOtherwise() {
        LessonTabActivity tabs = freeCourse();
        tabs.findViewById(R.id.lesson_play).performClick();
        confirm();
        Intent video = shadowOf(tabs).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("7021", video.getStringExtra("VIDEO_ID"));
        JsonObject played = server.state().getAsJsonArray("courseVideos").get(5).getAsJsonObject();
        TestSupport.waitUntil(() -> played.get("viewNum").getAsInt() == 321);

        row(sectionList(tabs), 2).itemView.findViewById(R.id.courselist_section_title_layout).performClick();
        tabs.findViewById(R.id.lesson_play).performClick();
        confirm();
        Intent lesson = shadowOf(tabs).getNextStartedActivity();
        assertEquals("com.sydedor.commonschool.linklesson.LessonVideoPlayActivity", lesson.getAction());
        assertTrue(lesson.getStringExtra("video_url").endsWith("video/file/7022.mp4"));
        LessonVideoPlayActivity player = Robolectric.buildActivity(LessonVideoPlayActivity.class, lesson).setup().get();
        assertTrue(!player.isFinishing());
    }

    @Test
    public void likingTheSectionCountsTheVoteAndLocksDislike() {
        LessonTabActivity tabs = freeCourse();
        TextView like = (TextView) tabs.findViewById(R.id.lesson_like);
        assertEquals("30", like.getText().toString());
        like.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        TestSupport.waitUntil(() -> "31".equals(like.getText().toString()));
        assertFalse(tabs.findViewById(R.id.lesson_dislike).isEnabled());
        JsonObject vote = find(server, "videoVotes", "video_business_id", "7021");
        assertEquals("1001", vote.get("uid").getAsString());
        assertEquals("1", vote.get("type").getAsString());
    }

    @Test
    public void aScoreCourseIsPaidWithScorePointsAndThenOpens() {
        ApiConfig.setLinkLessonBase(base);
        Intent intent = courseIntent(4, 15, "初二数学：一次函数", 1, 4108);
        intent.putExtra("PARAM_PRICE_SCORE", 100);
        LessonTabActivity tabs = Robolectric.buildActivity(LessonTabActivity.class, intent).setup().get();
        RecyclerView list = sectionList(tabs);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).itemView.findViewById(R.id.courselist_section_title_layout).performClick();
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        confirm();

        TestSupport.waitUntil(() -> tabs.sectionData != null);
        assertEquals("兑换成功，再次点击观看", ShadowToast.getTextOfLatestToast());
        assertEquals("一次函数的图象", sectionName(tabs));
        assertEquals(20, find(server, "users", "id", "1001").get("score").getAsInt());
    }

    @Test
    public void aPaidCourseGoesToThePurchaseScreen() {
        ApiConfig.setLinkLessonBase(base);
        LessonTabActivity tabs = Robolectric.buildActivity(LessonTabActivity.class,
                courseIntent(1, 1, "初二数学：全等三角形", 2, 1101)).setup().get();
        TestSupport.waitUntil(() -> tabs.sectionData != null);
        row(sectionList(tabs), 2).itemView.findViewById(R.id.courselist_section_title_layout).performClick();

        TestSupport.waitUntil(() -> shadowOf(tabs).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult buy = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(BuyCourseActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals(1000, buy.requestCode);
        assertEquals(Arrays.asList(1), buy.intent.getIntegerArrayListExtra("PARAM_SELECTED_COURSE"));
    }

    @Test
    public void sharingTheCourseSendsItToWeChat() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LessonTabActivity tabs = freeCourse();
        ((Toolbar) tabs.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_share, 0);
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.share_wx) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx).performClick();

        TestSupport.waitUntil(() -> WXAPIFactory.getLastRequest() != null
                && "分享自初一数学：有理数".equals(WXAPIFactory.getLastRequest().message.description));
        assertEquals(base + "course/profile?course_id=8",
                ((WXWebpageObject) WXAPIFactory.getLastRequest().message.mediaObject).webpageUrl);
    }

    @Test
    public void theIntroductionTabShowsTheCoursePage() throws Exception {
        LessonTabActivity tabs = freeCourse();
        WebView page = (WebView) tabs.fragments[1].getView().findViewById(R.id.web_introduction);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(base + "course/profile?uid=1001&token="));
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("有理数公开课：正数和负数、数轴。"));
        }
    }
}
