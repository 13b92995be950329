package com.sydedor.commonschool.linklesson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.ilg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "My courses", the home screen's third tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseFragmentTest {

    @Test
    public void myCoursesListsTheBoughtCoursesAndOpensOne() {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("uid", "1001");
        purchase.addProperty("channelId", 1);
        purchase.addProperty("resourceType", 2);
        purchase.addProperty("resourceId", 1103);
        TestSupport.server().state().getAsJsonArray("purchases").add(purchase);
        TestSupport.signIn("13800000001", "123456");
        CommonSchoolActivity main = Robolectric.buildActivity(CommonSchoolActivity.class).setup().visible().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.my_course_recyclerview);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("初二物理：光现象", ((TextView) row.findViewById(R.id.course_name)).getText().toString());
        shadowOf(main).clearNextStartedActivities();
        row.performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonTabActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(3, course.getIntExtra("PARAM_COURSE_ID", -1));
        assertEquals(true, course.getBooleanExtra("PARAM_IS_BOUGHT", false));
    }
}
