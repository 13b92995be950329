package com.sydedor.commonschool.linklesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.ilg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The whole hot-news list, as the discovery tab's "hot list" link opens it. */
@RunWith(RobolectricTestRunner.class)
public class HotNewsListActivityTest {

    @Test
    public void theNewsListPagesAtTheEndAndOpensAnArticle() {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
        HotNewsListActivity news = Robolectric.buildActivity(HotNewsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotNewsListActivity.class)).setup().visible().get();
        RecyclerView list = (RecyclerView) news.findViewById(R.id.hot_news_recyclerview);
        TestSupport.waitUntil(() -> news.news.size() == 10);
        layOut(list, 300);
        list.scrollBy(0, 100000);
        TestSupport.waitUntil(() -> news.news.size() == 14);
        layOut(list, 20000);
        View last = list.findViewHolderForAdapterPosition(13).itemView;
        assertEquals("期中考试复习攻略", ((TextView) last.findViewById(R.id.hot_news_item_title)).getText().toString());
        last.performClick();
        assertTrue(shadowOf(news).getNextStartedActivity().getStringExtra("ACTIVITY_URL").endsWith("pages/news-1"));
    }

    private static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }
}
