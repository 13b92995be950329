package com.sydedor.commonschool.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Channel search, opened from the home toolbar's search item. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private StandInServer server;
    private CommonSchoolActivity main;
    private Intent opened;
    private SearchActivity search;
    private SearchView field;
    private RecyclerView results;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
        main = Robolectric.buildActivity(CommonSchoolActivity.class).setup().visible().get();
        shadowOf(main).clearNextStartedActivities();
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0));
        opened = shadowOf(main).getNextStartedActivity();
        search = Robolectric.buildActivity(SearchActivity.class, new Intent(opened)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        field = (SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_input_bar).getActionView();
        results = (RecyclerView) search.findViewById(R.id.search_recyclerview);
    }

    private View row(int position) {
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 5000);
        return results.findViewHolderForAdapterPosition(position).itemView;
    }

    private void searchFor(String text, int rows) {
        field.setQuery(text, false);
        TestSupport.idleFor(1500);
        TestSupport.waitUntil(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == rows);
    }

    /** The searches waiting on the main looper, by their text. */
    private static List<String> pendingSearches() throws Exception {
        Field head = android.os.MessageQueue.class.getDeclaredField("mMessages");
        head.setAccessible(true);
        Field next = Message.class.getDeclaredField("next");
        next.setAccessible(true);
        List<String> queries = new ArrayList<>();
        for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
            if (m.getCallback() instanceof DelayedSearchTask) {
                queries.add(((DelayedSearchTask) m.getCallback()).query);
            }
        }
        return queries;
    }

    @Test
    public void searchingOpensAChannelAndFollowsOne() {
        searchFor("精讲", 1);
        assertEquals("初一语文英语精讲", ((TextView) row(0).findViewById(R.id.search_channel_item_name)).getText().toString());
        row(0).performClick();
        Intent channel = shadowOf(search).getNextStartedActivity();
        assertEquals("com.sydedor.commonschool.linklesson.LessonListActivity", channel.getAction());
        assertEquals(2, channel.getIntExtra("PARAM_LESSON_ID", -1));

        searchFor("中学", 2);
        Button follow = (Button) row(0).findViewById(R.id.search_channel_item_status);
        assertEquals("  + 关注  ", follow.getText().toString());
        follow.performClick();
        TestSupport.waitUntil(() -> "已关注".equals(follow.getText().toString()));
        assertEquals(2, server.state().getAsJsonArray("channelSubscriptions").size());

        search.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null);
        RecyclerView channels = (RecyclerView) main.findViewById(R.id.channel_recyclerview);
        TestSupport.waitUntil(() -> channels.getAdapter().getItemCount() == 4);
    }

    @Test
    public void typingAgainWithinTheDelayReplacesThePendingSearch() throws Exception {
        field.setQuery("初", false);
        TestSupport.idleFor(1000);
        field.setQuery("初一", false);
        assertEquals(java.util.Collections.singletonList("初一"), pendingSearches());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_progress).getVisibility());
        TestSupport.idleFor(1500);
        TestSupport.waitUntil(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    public void nothingFoundShowsTheErrorView() {
        field.setQuery("没有这个频道", false);
        TestSupport.idleFor(1500);
        TestSupport.waitUntil(() -> search.findViewById(R.id.search_fail_ui).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, results.getVisibility());
    }
}
