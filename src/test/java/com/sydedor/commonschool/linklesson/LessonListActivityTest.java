package com.sydedor.commonschool.linklesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.activities.AdvertiseActivity;
import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.commonschool.activities.WelcomeActivity;
import com.sydedor.commonschool.model.BuyCourseModel;
import com.sydedor.commonschool.purchase.BuyCourseActivity;
import com.sydedor.ilg.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The channel home, opened from the channel tab as the user does. */
@RunWith(RobolectricTestRunner.class)
public class LessonListActivityTest {
    private StandInServer server;
    private CommonSchoolActivity main;
    private Intent opened;
    private LessonListActivity home;
    private RecyclerView courses;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /** Taps the channel's row in the channel tab and opens the screen the tap asks for. */
    private void open(int row, int courseRows) {
        main = Robolectric.buildActivity(CommonSchoolActivity.class).setup().visible().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView channels = (RecyclerView) main.findViewById(R.id.channel_recyclerview);
        TestSupport.waitUntil(() -> channels.getAdapter().getItemCount() == 4);
        layOut(channels, 20000);
        shadowOf(main).clearNextStartedActivities();
        channels.findViewHolderForAdapterPosition(row).itemView.performClick();
        opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(main.getPackageManager().resolveActivity(opened, 0));
        home = Robolectric.buildActivity(LessonListActivity.class, new Intent(opened)).setup().visible().get();
        courses = (RecyclerView) home.findViewById(R.id.recycler);
        TestSupport.waitUntil(() -> courses.getAdapter().getItemCount() >= courseRows
                && home.findViewById(R.id.id_main_layout).getVisibility() == View.VISIBLE);
    }

    private static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    private String course(int position) {
        layOut(courses, 20000);
        return ((TextView) courses.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void aChannelOpensWithItsHeaderCoursesAndIntroduction() {
        open(0, 4);
        assertEquals("初中数理名师同步课", text(R.id.lesson_item_name));
        assertEquals("150", text(R.id.lesson_price));
        assertEquals("购买课程", text(R.id.id_buy_button));
        assertEquals("   + 关注  ", text(R.id.id_subscription_button));
        assertEquals("初二数学：全等三角形", course(0));
        assertEquals("初三化学：走进化学世界", course(3));
        WebView intro = (WebView) home.findViewById(R.id.id_channel_detail_web);
        assertTrue(shadowOf(intro).getLastLoadedUrl().endsWith("pages/channel-1"));
    }

    /** Opens the filter from the toolbar menu, taps the grade and the subjects, confirms. */
    private void filter(int grade, int... subjects) {
        shadowOf(home).clickMenuItem(R.id.action_filter);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        GridView grades = (GridView) dialog.findViewById(R.id.course_filter_grade);
        GridView subjectGrid = (GridView) dialog.findViewById(R.id.course_filter_subject);
        grades.performItemClick(null, grade, grade);
        for (int subject : subjects) {
            subjectGrid.performItemClick(null, subject, subject);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void filteringByGradeAndSubjectsNarrowsTheCourses() {
        open(3, 5);
        // 初二 with 数学 and 物理
        filter(2, 1, 4);
        TestSupport.waitUntil(() -> courses.getAdapter().getItemCount() <= 3 && "初二物理：声现象".equals(course(0)));
        assertEquals("初二数学：勾股定理", course(1));
    }

    @Test
    public void subjectsToggleAndAllClearsThem() {
        open(3, 5);
        // 初三: 数学, 化学, 数学 again (off) leaves 化学
        filter(3, 1, 5, 1);
        TestSupport.waitUntil(() -> "初三化学：溶液".equals(course(0)));
        assertEquals(1, countCourses());
        // 初一: 语文, then 全部 drops it: all of 初一
        filter(1, 2, 0);
        TestSupport.waitUntil(() -> countCourses() == 3);
        assertEquals("初一数学：有理数", course(0));
    }

    private int countCourses() {
        layOut(courses, 20000);
        int n = 0;
        for (int i = 0; i < courses.getAdapter().getItemCount(); i++) {
            View row = courses.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title);
            n += row == null ? 0 : 1;
        }
        return n;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        open(3, 5);
        assertEquals(5, countCourses());
        layOut(courses, 300);
        courses.scrollBy(0, 100000);
        TestSupport.waitUntil(() -> countCourses() == 8);
        assertEquals("初三数学：二次函数", course(6));
    }

    @Test
    public void followingFromTheHomeAndBackReturnsTheState() {
        open(0, 4);
        home.findViewById(R.id.id_subscription_button).performClick();
        TestSupport.waitUntil(() -> "取消关注".equals(text(R.id.id_subscription_button)));
        assertEquals("关注成功，可在“我的关注”中查看", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.state().getAsJsonArray("channelSubscriptions").size());

        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertEquals(1, shadowOf(home).getResultCode());
        Intent result = shadowOf(home).getResultIntent();
        assertEquals(true, result.getBooleanExtra("status", false));
        shadowOf(main).receiveResult(opened, 1, result);
        RecyclerView channels = (RecyclerView) main.findViewById(R.id.channel_recyclerview);
        TestSupport.waitUntil(() -> {
            layOut(channels, 20000);
            return channels.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.channel_item_subscribed).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void afterTheFirstFollowTheNextStartSignsInAndShowsTheAdvertisementThenTheMainScreen() {
        open(0, 4);
        home.findViewById(R.id.id_subscription_button).performClick();
        TestSupport.waitUntil(() -> "取消关注".equals(text(R.id.id_subscription_button)));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(home.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), home.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        TestSupport.waitUntil(() -> {
            TestSupport.idleFor(100);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent ad = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), ad.getComponent().getClassName());
        AdvertiseActivity advertisement = Robolectric.buildActivity(AdvertiseActivity.class, ad).setup().get();
        TestSupport.idleFor(2000);
        assertEquals(CommonSchoolActivity.class.getName(), shadowOf(advertisement).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedFollowKeepsTheStateAndTheButton() {
        open(0, 4);
        server.state().getAsJsonArray("discoveryChannels").get(0).getAsJsonObject().addProperty("isAuthorized", "0");
        View follow = home.findViewById(R.id.id_subscription_button);
        follow.performClick();
        TestSupport.waitUntil(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follow.isEnabled());
        assertEquals("   + 关注  ", text(R.id.id_subscription_button));
    }

    @Test
    public void unfollowingFromTheHome() {
        open(1, 3);
        assertEquals("取消关注", text(R.id.id_subscription_button));
        home.findViewById(R.id.id_subscription_button).performClick();
        TestSupport.waitUntil(() -> "   + 关注  ".equals(text(R.id.id_subscription_button)));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.state().getAsJsonArray("channelSubscriptions").size());
    }

    @Test
    public void sharingTheChannel() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        open(0, 4);
        shadowOf(home).clickMenuItem(R.id.action_share);
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.share_wx) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx).performClick();
        TestSupport.waitUntil(() -> WXAPIFactory.getLastRequest() != null
                && WXAPIFactory.getLastRequest().message.mediaObject.webpageUrl.endsWith("pages/channel-1"));
        assertEquals("1", WXAPIFactory.getLastRequest().transaction);
    }

    @Test
    public void buyingTheWholeChannelOpensThePurchaseWithItsPrice() {
        open(0, 4);
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.id_buy_button).performClick();
        TestSupport.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent buy = shadowOf(home).getNextStartedActivity();
        assertEquals(BuyCourseActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1, buy.getIntExtra("PARAM_ENTER_TYPE", 0));
        BuyCourseModel.BuyCourseInfo info = (BuyCourseModel.BuyCourseInfo) buy.getSerializableExtra("PARAM_BUY_COURSE_INFO");
        assertEquals(1, info.getChannel_id());
        assertEquals(150, info.getChannel_price());
        assertEquals(4, info.getCourse_list().size());
    }
}
