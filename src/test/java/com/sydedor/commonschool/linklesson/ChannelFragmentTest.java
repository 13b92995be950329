package com.sydedor.commonschool.linklesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {
    private StandInServer server;
    private CommonSchoolActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /** The main screen as the app opens it, on the channel tab; waits for the given number of rows. */
    private void openChannels(Intent intent, int rows) {
        main = Robolectric.buildActivity(CommonSchoolActivity.class, intent).setup().visible().get();
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewpager);
        if (intent.getStringExtra(CommonSchoolActivity.pageKey) == null) {
            tabs.setCurrentItem(1);
        }
        assertEquals(1, tabs.getCurrentItem());
        list = (RecyclerView) main.findViewById(R.id.channel_recyclerview);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == rows);
        shadowOf(main).clearNextStartedActivities();
    }

    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.channel_item_name)).getText().toString();
    }

    private boolean follows(int schoolId) {
        for (com.google.gson.JsonElement e : server.state().getAsJsonArray("channelSubscriptions")) {
            JsonObject o = e.getAsJsonObject();
            if ("1001".equals(o.get("uid").getAsString()) && o.get("schoolId").getAsInt() == schoolId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theChannelTabListsEveryChannelAndPullingReloadsIt() throws Exception {
        openChannels(new Intent(), 4);
        assertEquals("初中数理名师同步课", name(0));
        assertEquals("第一中学  杭州市", ((TextView) row(0).findViewById(R.id.channel_item_description)).getText().toString());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.channel_item_subscribed).getVisibility());
        JsonObject added = server.state().getAsJsonArray("discoveryChannels").get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", 5);
        added.addProperty("customerTitle", "小学奥数");
        server.state().getAsJsonArray("discoveryChannels").add(added);
        SwipeRefreshLayout swiper = (SwipeRefreshLayout) ((View) list.getParent()).findViewById(R.id.swiper);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swiper)).onRefresh();
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("小学奥数", name(4));
    }

    @Test
    public void followingFromTheListThenUnfollowingInMySubscriptions() {
        openChannels(new Intent(), 4);
        row(0).findViewById(R.id.channel_item_subscribe).performClick();
        TestSupport.waitUntil(() -> row(0).findViewById(R.id.channel_item_subscribed).getVisibility() == View.VISIBLE);
        assertEquals(true, follows(1));

        main.findViewById(R.id.rll_subscription).performClick();
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals("MySubscription", mine.getStringExtra(CommonSchoolActivity.pageKey));
        openChannels(mine, 2);
        assertEquals("初中数理名师同步课", name(0));
        row(0).findViewById(R.id.channel_item_unsubscribe).performClick();
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("初一语文英语精讲", name(0));
        assertEquals(false, follows(1));
    }

    @Test
    public void aChannelClosedToOutsidersOnlySaysSoButIsCounted() {
        openChannels(new Intent(), 4);
        row(2).performClick();
        assertEquals("sorry~本频道目前还未向校外学生开放,敬请期待~^_^",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        TestSupport.waitUntil(() -> server.state().getAsJsonArray("discoveryChannels").get(2).getAsJsonObject().has("visits"));
    }
}
