package com.sydedor.commonschool.linklesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedor.commonschool.TestSupport;
import com.google.gson.JsonObject;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.videoinformation.VideoPlayActivity;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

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

    private LessonTabActivity freeCourse() {
        ApiConfig.setLinkLessonBase(base);
        LessonTabActivity tabs = Robolectric.buildActivity(LessonTabActivity.class,
                courseIntent(4, 8, "初一数学：有理数", 3, 4101)).setup().get();
        TestSupport.waitUntil(() -> tabs.sectionData != null);
        return tabs;
    }

    private static RecyclerView sectionList(LessonTabActivity tabs) {
        return (RecyclerView) tabs.fragments[0].getView().findViewById(R.id.courselist_recyclerview);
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
}
