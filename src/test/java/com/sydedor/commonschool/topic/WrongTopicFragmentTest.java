package com.sydedor.commonschool.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManagerImpl;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** The wrong-question book, opened from the home toolbar's menu. */
@RunWith(RobolectricTestRunner.class)
public class WrongTopicFragmentTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
    }

    /** The book from the main screen's menu, with its subjects in. */
    public static WrongTopicActivity open() {
        CommonSchoolActivity main = Robolectric.buildActivity(CommonSchoolActivity.class).setup().visible().get();
        shadowOf(main).clearNextStartedActivities();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_wrongtopic, 0);
        WrongTopicActivity host = Robolectric.buildActivity(WrongTopicActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().visible().get();
        GridView grid = host.findViewById(R.id.wrong_gridview);
        TestSupport.waitUntil(() -> grid.getChildCount() > 0);
        return host;
    }

    static List<String> subjects(WrongTopicActivity host) {
        GridView grid = host.findViewById(R.id.wrong_gridview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.discovery_textview_major)).getText().toString());
        }
        return names;
    }

    /** Taps the subject's tile; the intent it starts. */
    public static Intent tapSubject(WrongTopicActivity host, String name) {
        GridView grid = host.findViewById(R.id.wrong_gridview);
        grid.getChildAt(subjects(host).indexOf(name)).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void subjectsOfTheSchoolShowAndTheOtherSchoolsOnceSwitched() {
        WrongTopicActivity host = open();
        assertEquals("[数学, 英语, 语文, 化学, 物理]", subjects(host).toString());
        Intent details = tapSubject(host, "数学");
        assertEquals("com.sydedor.howdostudent.action.collectdetails", details.getAction());
        assertEquals("2", details.getStringExtra("SUBJECT_ID"));
        assertEquals(2, details.getIntExtra("QUESTION_COUNT", 0));
        assertEquals(1, details.getIntExtra("PAGE_TYPE", 0));

        Toolbar toolbar = host.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerImpl windows = (WindowManagerImpl) host.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        ListView schools = views.get(views.size() - 1).findViewById(R.id.filter_list);
        schools.performItemClick(schools.getAdapter().getView(1, null, schools), 1, 1);
        TestSupport.waitUntil(() -> subjects(host).contains("历史"));
        assertEquals("[英语, 历史]", subjects(host).toString());
        tapSubject(host, "历史");
        assertEquals("暂无错题", ShadowToast.getTextOfLatestToast());
        // the back arrow (the toolbar's one image button) closes the book
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(host.isFinishing());
    }
}
