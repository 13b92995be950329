package com.sydedor.commonschool.linklesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.commonschool.task.MyTaskActivity;
import com.sydedor.ilg.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {
    private StandInServer server;
    private CommonSchoolActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
        main = Robolectric.buildActivity(CommonSchoolActivity.class).setup().visible().get();
        list = (RecyclerView) main.findViewById(R.id.discovery_recyclerview);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1 && header() != null
                && header().findViewById(R.id.hot_recommend_content).getVisibility() == View.VISIBLE
                && ((ViewPager) header().findViewById(R.id.pager)).getAdapter() != null);
        shadowOf(main).clearNextStartedActivities();
    }

    private View header() {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    private String tileTitle(int id) {
        return ((TextView) ((LinearLayout) header().findViewById(id)).getChildAt(1)).getText().toString();
    }

    private View newsRow(int position) {
        layOut();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theHomeShowsBannersThreeRecommendationsAndHotNews() {
        assertEquals(3, ((ViewPager) header().findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("初中数理名师同步课", tileTitle(R.id.hot_channer1));
        assertEquals("免费名师公开课", tileTitle(R.id.hot_channer3));
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("家长如何陪伴孩子学习", ((TextView) newsRow(1).findViewById(R.id.hot_title)).getText().toString());
    }

    private int counter(String collection, int index, String field) {
        JsonObject o = server.state().getAsJsonArray(collection).get(index).getAsJsonObject();
        return o.has(field) ? o.get(field).getAsInt() : 0;
    }

    @Test
    public void theTaskBlockOpensMyTasks() {
        assertEquals(View.VISIBLE, header().findViewById(R.id.my_task_content).getVisibility());
        header().findViewById(R.id.my_micro_click).performClick();
        assertEquals(MyTaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        header().findViewById(R.id.my_task_click).performClick();
        Intent tasks = shadowOf(main).getNextStartedActivity();
        RecyclerView taskList = Robolectric.buildActivity(MyTaskActivity.class, tasks).setup().get().findViewById(R.id.task_recycleview);
        TestSupport.waitUntil(() -> taskList.getAdapter().getItemCount() > 1);
    }

    @Test
    public void changeShowsTheNextThreeRecommendations() {
        header().findViewById(R.id.change_channer).performClick();
        TestSupport.waitUntil(() -> "初一语文英语精讲".equals(tileTitle(R.id.hot_channer1)));
        assertEquals("免费名师公开课", tileTitle(R.id.hot_channer3));
    }

    @Test
    public void aChannelBannerOpensTheChannelHomeAndAPageBannerTheWebPage() {
        ViewPager pager = (ViewPager) header().findViewById(R.id.pager);
        layOut();
        pager.getChildAt(0).performClick();
        Intent channel = next();
        assertEquals("com.sydedor.commonschool.linklesson.LessonListActivity", channel.getAction());
        assertEquals(1, channel.getIntExtra("PARAM_LESSON_ID", -1));
        pager.getChildAt(1).performClick();
        Intent page = next();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("ACTIVITY_URL").endsWith("pages/banner-2"));
        TestSupport.waitUntil(() -> counter("discoveryBanners", 1, "clicks") == 1);
    }

    @Test
    public void aRecommendationOpensItsChannelItsFreeCourseOrAsksToBuy() {
        header().findViewById(R.id.hot_channer1).performClick();
        Intent channel = next();
        assertEquals("com.sydedor.commonschool.linklesson.LessonListActivity", channel.getAction());
        assertEquals(1, channel.getIntExtra("PARAM_LESSON_ID", -1));
        header().findViewById(R.id.hot_channer3).performClick();
        Intent course = next();
        assertEquals(LessonTabActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(8, course.getIntExtra("PARAM_COURSE_ID", -1));
        header().findViewById(R.id.hot_channer2).performClick();
        android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否购买该课程？", shadowOf(ask).getTitle().toString());
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent buy = next();
        assertEquals(com.sydedor.commonschool.purchase.BuyCourseActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1, buy.getIntegerArrayListExtra("PARAM_SELECTED_COURSE").get(0).intValue());
        TestSupport.waitUntil(() -> counter("discoveryRecommendations", 0, "visits") == 1);
    }

    @Test
    public void aHotNewsArticleOpensAndSharesAndTheListOpens() {
        newsRow(1).findViewById(R.id.hot_item).performClick();
        Intent article = next();
        assertTrue(article.getStringExtra("ACTIVITY_URL").endsWith("pages/news-14"));
        newsRow(1).findViewById(R.id.hot_list).performClick();
        assertEquals(HotNewsListActivity.class.getName(), next().getComponent().getClassName());
        TestSupport.waitUntil(() -> counter("discoveryNews", 13, "views") == 1);

        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, article).setup().get();
        shadowOf(page).clickMenuItem(R.id.action_share);
        TestSupport.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.share_wx) != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.share_wx).performClick();
        TestSupport.waitUntil(() -> WXAPIFactory.getLastRequest() != null
                && WXAPIFactory.getLastRequest().message.mediaObject.webpageUrl.endsWith("pages/news-14"));
    }

    @Test
    public void pullingRefreshesTheHotNews() throws Exception {
        JsonObject news = new JsonObject();
        news.addProperty("id", 15);
        news.addProperty("title", "新学期新气象");
        news.addProperty("createTime", "2024-06-01");
        news.addProperty("logo", "");
        news.addProperty("url", "");
        server.state().getAsJsonArray("discoveryNews").add(news);
        ViewGroup swiper = (ViewGroup) main.findViewById(R.id.swiper);
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swiper)).onRefresh();
        TestSupport.waitUntil(() -> "新学期新气象".equals(((TextView) newsRow(1).findViewById(R.id.hot_title)).getText().toString()));
    }
}
