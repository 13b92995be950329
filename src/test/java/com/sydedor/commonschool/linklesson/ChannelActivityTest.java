package com.sydedor.commonschool.linklesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The province channel picker, opened from the home toolbar's menu. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    @Test
    public void pickingAProvinceChannelIsKeptByTheDiscoveryTab() {
        TestSupport.server();
        TestSupport.signIn("13800000001", "123456");
        CommonSchoolActivity main = Robolectric.buildActivity(CommonSchoolActivity.class).setup().visible().get();
        shadowOf(main).clearNextStartedActivities();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_channel, 0));
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals("全部", pick.getStringExtra("channel"));

        ChannelActivity picker = Robolectric.buildActivity(ChannelActivity.class, new Intent(pick)).setup().visible().get();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.channel_chose);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 5);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        View zhejiang = list.findViewHolderForAdapterPosition(1).itemView;
        zhejiang.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("浙江省", PreferenceUtil.getString(main, "mychannelname", "全部"));
        assertEquals("33", PreferenceUtil.getString(main, "mychannelid", "-1"));
    }
}
