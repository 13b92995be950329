package com.sydedor.commonschool.collect;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.task.MyTaskActivity;
import com.sydedor.ilg.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * No screen of the app starts this one; it is opened the way its own code expects, on a small
 * screen, where the server's first page (5 items) is longer than the list and scrolling reaches its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h320dp")
public class CollectionItemListActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
        // The task list picks the school whose server the collection lives on.
        Robolectric.buildActivity(MyTaskActivity.class).setup();
    }

    /** The group's list as its own code opens it, once the server's first page (5 items) is shown. */
    private CollectionItemListActivity openWithFirstPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionItemListActivity.class);
        intent.putExtra("PARAM_TITLE", "易错题");
        intent.putExtra("PARAM_SUBJECT_ID", "2");
        intent.putExtra("PARAM_GROUP_ID", "1");
        CollectionItemListActivity activity = Robolectric.buildActivity(CollectionItemListActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.collectlist_recyclerview);
        TestSupport.waitUntil(() -> list.getAdapter() != null && ((CollectItemAdapter) list.getAdapter()).getBaseItemCount() == 5);
        return activity;
    }

    @Test
    public void aGroupsItemsAreListedAPageAtATime() {
        CollectionItemListActivity activity = openWithFirstPage();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.collectlist_recyclerview);
        TestSupport.waitUntil(() -> {
            list.scrollBy(0, 300);
            return ((CollectItemAdapter) list.getAdapter()).getBaseItemCount() == 7;
        });
    }

    @Test
    public void pullingToRefreshReloadsTheFirstPage() throws Exception {
        CollectionItemListActivity activity = openWithFirstPage();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.collectlist_recyclerview);
        RecyclerView.Adapter first = list.getAdapter();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.collectlist_swipe_container))).onRefresh();
        TestSupport.waitUntil(() -> list.getAdapter() != first);
        assertEquals(5, ((CollectItemAdapter) list.getAdapter()).getBaseItemCount());
    }
}
