package com.sydedor.commonschool.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.sydedor.ilg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide: four pages with their dots, then login or register. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private String targetOf(int button) {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        activity.findViewById(button).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        return activity.getPackageManager().resolveActivity(next, 0).activityInfo.name;
    }

    @Test
    public void theGuidePagesThroughAndLeadsToLoginOrRegister() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        ImageView dots = (ImageView) activity.findViewById(R.id.guide_tab);
        assertEquals(R.drawable.guide_tab_4, shadowOf(dots.getDrawable()).getCreatedFromResId());
        assertEquals(LoginActivity.class.getName(), targetOf(R.id.guide_login));
        assertEquals(BindPhoneActivity.class.getName(), targetOf(R.id.guide_register));
    }
}
