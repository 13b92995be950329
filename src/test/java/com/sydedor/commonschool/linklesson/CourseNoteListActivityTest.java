package com.sydedor.commonschool.linklesson;

import static com.sydedor.commonschool.linklesson.LessonTabActivityTest.courseIntent;
import static com.sydedor.commonschool.linklesson.LessonTabActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseNoteListActivityTest {

    @Before
    public void setUp() {
        ApiConfig.setLinkLessonBase(TestSupport.server().state().getAsJsonArray("discoveryChannels").get(0)
                .getAsJsonObject().get("apiUdoUrl").getAsString());
        TestSupport.signIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void aSectionsNotesOpenAsThumbnailsThenFullScreen() {
        LessonTabActivity tabs = Robolectric.buildActivity(LessonTabActivity.class,
                courseIntent(1, 1, "初二数学：全等三角形", 2, 1101)).setup().get();
        TestSupport.waitUntil(() -> tabs.sectionData != null);
        RecyclerView sections = (RecyclerView) tabs.fragments[0].getView().findViewById(R.id.courselist_recyclerview);
        row(sections, 1).itemView.findViewById(R.id.courselist_section_notes).performClick();
        Intent notesIntent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(101, notesIntent.getIntExtra("PARAM_SECTION_ID", 0));
        assertEquals(7001, notesIntent.getIntExtra("PARAM_VIDEO_ID", 0));

        CourseNoteListActivity notes = Robolectric.buildActivity(CourseNoteListActivity.class, notesIntent).setup().get();
        TextView count = (TextView) notes.findViewById(R.id.course_note_tv_count);
        TestSupport.waitUntil(() -> "3".equals(count.getText().toString()));
        assertEquals("全等三角形的概念", ((TextView) notes.findViewById(R.id.course_note_tv_title)).getText());
        RecyclerView grid = (RecyclerView) notes.findViewById(R.id.course_note_rv_image_list);
        row(grid, 1).itemView.findViewById(R.id.course_note_iv_thumbnail).performClick();

        Intent large = shadowOf(notes).getNextStartedActivity();
        assertEquals(3, large.getStringArrayListExtra("PARAM_IMAGE_LIST").size());
        CourseNoteLargeImageActivity images = Robolectric.buildActivity(CourseNoteLargeImageActivity.class, large).setup().get();
        Toolbar toolbar = (Toolbar) images.findViewById(R.id.toolbar);
        assertEquals("全等三角形的概念    2/3", toolbar.getTitle());
        ((ViewPager) images.findViewById(R.id.course_note_large_image_vp)).setCurrentItem(2);
        assertEquals("全等三角形的概念    3/3", toolbar.getTitle());
    }
}
