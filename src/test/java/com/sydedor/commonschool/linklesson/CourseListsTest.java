package com.sydedor.commonschool.linklesson;

import static com.sydedor.commonschool.linklesson.CommentFragmentTest.scrollToEnd;
import static com.sydedor.commonschool.linklesson.LessonTabActivityTest.courseIntent;
import static com.sydedor.commonschool.linklesson.LessonTabActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import server.StandInServer;

/** The test papers tab, the bought courses and a section's task list. */
@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {

    private StandInServer server;
    private String base;

    @Before
    public void setUp() {
        server = TestSupport.server();
        base = server.state().getAsJsonArray("discoveryChannels").get(0).getAsJsonObject()
                .get("apiUdoUrl").getAsString();
        ApiConfig.setLinkLessonBase(base);
        PreferenceUtil.setString(RuntimeEnvironment.getApplication(), "LINK_LESSON_BASEURL_SP", base);
        TestSupport.signIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void aCoursesTestPapersAreListedAndOneIsReviewed() {
        LessonTabActivity tabs = Robolectric.buildActivity(LessonTabActivity.class,
                courseIntent(1, 1, "初二数学：全等三角形", 2, 1101)).setup().get();
        PracticePagerFragment papers = (PracticePagerFragment) tabs.fragments[3];
        TestSupport.waitUntil(() -> papers.pagerDataList != null && papers.pagerDataList.size() == 2);
        RecyclerView list = (RecyclerView) papers.getView().findViewById(R.id.testpager_recyclerview);
        assertEquals("第一章 单元测试", ((TextView) row(list, 0).itemView.findViewById(R.id.pager_title)).getText());
        row(list, 0).itemView.findViewById(R.id.pager_layout).performClick();

        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("QUESTION_COUNT", 0));
        assertTrue(intent.getBooleanExtra("EXAM", false));
        ActivityController<DoExerciseActivity> controller = Robolectric.buildActivity(DoExerciseActivity.class, intent).setup();
        DoExerciseActivity review = controller.get();
        review.pager.setCurrentItem(1);
        String url = shadowOf((WebView) review.pager.getChildAt(1).findViewById(R.id.question_wv)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(base + "practise/exam/section_id/301/seq/2?"));
        // turned, it is still an exam: its answer cards stay ungraded
        assertEquals("-1", controller.recreate().get().answerCards.get(0).getCorrect());
    }

    private void buy(int channelId, int... remoteIds) {
        for (int remoteId : remoteIds) {
            JsonObject purchase = new JsonObject();
            purchase.addProperty("uid", "1001");
            purchase.addProperty("channelId", channelId);
            purchase.addProperty("resourceType", 2);
            purchase.addProperty("resourceId", remoteId);
            server.state().getAsJsonArray("purchases").add(purchase);
        }
    }

    @Test
    public void theBoughtCoursesComeTenAPageAreSearchedAndOpenAsBought() {
        buy(1, 1101, 1102, 1103, 1104);
        buy(2, 2101, 2102, 2103);
        buy(4, 4101, 4102, 4103, 4104);
        AlreadyBoughtCourseListActivity bought = Robolectric.buildActivity(AlreadyBoughtCourseListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) bought.findViewById(R.id.already_buy_recyclerview);
        TestSupport.waitUntil(() -> bought.adapter.getCourseList().size() == 10);
        assertEquals("初二物理：声现象", ((TextView) row(list, 0).itemView.findViewById(R.id.course_name)).getText());
        scrollToEnd(list);
        TestSupport.waitUntil(() -> bought.adapter.getCourseList().size() == 11);

        // The key matches course names and schools: channel 2 is "初一语文英语精讲".
        bought.searchText.setText("语文");
        bought.findViewById(R.id.search_image).performClick();
        TestSupport.waitUntil(() -> bought.adapter.getCourseList().size() == 4);
        row(list, 0).itemView.performClick();
        Intent open = shadowOf(bought).getNextStartedActivity();
        assertEquals(LessonTabActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(9, open.getIntExtra("PARAM_COURSE_ID", 0));
        assertTrue(open.getBooleanExtra("PARAM_IS_BOUGHT", false));

        bought.searchText.setText("物理化学");
        bought.findViewById(R.id.search_image).performClick();
        TextView noData = (TextView) bought.findViewById(R.id.already_buy_nodata);
        TestSupport.waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("没有找到您想要的课程", noData.getText().toString());
    }

    @Test
    public void aSectionsTasksListVideosThenHomework() {
        // TaskListActivity is started by nothing in the app; it is opened with the extras it reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class);
        intent.putExtra("PARAM_SECTION_ID", 101);
        intent.putExtra("PARAM_COURSE_ID", 1);
        intent.putExtra("PARAM_SECTION_NAME", "1.1 全等三角形");
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class, intent).setup().get();
        assertEquals("1.1 全等三角形", ((Toolbar) tasks.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = (RecyclerView) tasks.findViewById(R.id.tasklist_recycleview);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("全等三角形的概念", ((TextView) row(list, 0).itemView.findViewById(R.id.task_list_title)).getText());

        row(list, 0).itemView.performClick();
        Intent video = shadowOf(tasks).getNextStartedActivity();
        assertEquals(PlayCourseActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("7001", video.getStringExtra("video_id"));
        row(list, 1).itemView.performClick();
        Intent homework = shadowOf(tasks).getNextStartedActivity();
        assertEquals(DoExerciseActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals("201", homework.getStringExtra("HOMEWORK_ID"));
        assertEquals("101", homework.getStringExtra("SECTION_ID"));
        assertEquals(3, homework.getIntExtra("QUESTION_COUNT", 0));
    }
}
