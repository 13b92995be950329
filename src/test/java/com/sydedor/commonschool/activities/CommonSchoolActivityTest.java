package com.sydedor.commonschool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.search.SearchActivity;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The main screen: the drawer, its header and balance, its pages, and the home tabs. */
@RunWith(RobolectricTestRunner.class)
public class CommonSchoolActivityTest {
    private CommonSchoolActivity activity;
    private NavigationView drawer;
    private JsonObject state;

    @Before
    public void setUp() {
        state = TestSupport.server().state();
        TestSupport.signIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity = Robolectric.buildActivity(CommonSchoolActivity.class).setup().get();
        drawer = (NavigationView) activity.findViewById(R.id.navigation_drawer);
    }

    private TextView header(int id) {
        return (TextView) drawer.getHeaderView(0).findViewById(id);
    }

    /** Opens the drawer from the home toolbar, taps a view in it, and lets the drawer close. */
    private void tapInDrawer(Runnable tap) {
        Toolbar toolbar = (Toolbar) activity.discoveryFragment.getView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        frames();
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(drawer));
        tap.run();
        frames();
    }

    /** The display's frames for a second: the drawer slides as it is drawn. */
    private void frames() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            TestSupport.idleFor(16);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void theDrawerShowsTheUserAndBalanceAndSwitchesSections() {
        TestSupport.waitUntil(() -> header(R.id.tv_user_score).getText().toString().equals("120"));
        assertEquals("张小明", header(R.id.user_name).getText().toString());
        assertEquals("0", header(R.id.tv_user_ucion).getText().toString());
        Fragment[] sections = {activity.discoveryFragment,
                activity.getSupportFragmentManager().findFragmentByTag("add-class-tag"),
                activity.getSupportFragmentManager().findFragmentByTag("MESSAGE_TAG"),
                activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_TAG")};
        int[] items = {R.id.addclass, R.id.message, R.id.settings, R.id.discovery};
        for (int i = 0; i < items.length; i++) {
            int item = items[i];
            tapInDrawer(() -> drawer.getMenu().performIdentifierAction(item, 0));
            Fragment shown = sections[(i + 1) % 4];
            assertFalse(shown.isHidden());
            for (Fragment other : sections) {
                assertTrue(other == shown || other.isHidden());
            }
        }
    }

    @Test
    public void theBalanceBroadcastRefreshesTheScore() {
        TestSupport.waitUntil(() -> header(R.id.tv_user_score).getText().toString().equals("120"));
        JsonObject user = state.getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("score", 150);
        user.addProperty("amt", 60);
        activity.sendBroadcast(new Intent("com.sydedor.commonschool.personal.balance.REFRESH"));
        TestSupport.waitUntil(() -> header(R.id.tv_user_ucion).getText().toString().equals("60"));
        assertEquals("150", header(R.id.tv_user_score).getText().toString());
    }

    @Test
    public void theAvatarOpensThePersonalPageAndTheScoreTheWealthPage() {
        TestSupport.waitUntil(() -> header(R.id.tv_user_score).getText().toString().equals("120"));
        tapInDrawer(() -> drawer.getHeaderView(0).findViewById(R.id.user_photo).performClick());
        ShadowActivity.IntentForResult personal = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.sydedor.commonschool.personalsetting.PersonalActivity", personal.intent.getAction());
        assertEquals(3, personal.requestCode);
        assertEquals("120", personal.intent.getStringExtra("SCORE"));
        tapInDrawer(() -> drawer.getHeaderView(0).findViewById(R.id.rly_user_score).performClick());
        ShadowActivity.IntentForResult wealth = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.sydedor.commonschool.action.PersonalWealthActivity", wealth.intent.getAction());
        assertEquals(1, wealth.requestCode);
        assertEquals("0", wealth.intent.getStringExtra("UBNUMBER"));
    }

    @Test
    public void theHomeHasThreeTabsAndItsMenuOpensTheSearch() {
        View home = activity.discoveryFragment.getView();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("首  页", tabs.getTabAt(0).getText().toString());
        assertEquals("频  道", tabs.getTabAt(1).getText().toString());
        assertEquals("我 的 课 程", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        assertEquals(2, ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(100, search.requestCode & 0xffff);
    }
}
