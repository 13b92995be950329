package com.sydedor.commonschool.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManagerImpl;
import android.widget.ListView;
import android.widget.TextView;

import com.sydedor.commonschool.TestSupport;
import com.sydedor.commonschool.addclass.activity.CaptureActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.question.DoHomeworkExerciseActivity;
import com.sydedor.commonschool.question.PracticeReportActivity;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.commonschool.videoinformation.VideoDetailActivity;
import com.sydedor.ilg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyTaskActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // a fresh process: no school chosen yet
        ApiConfig.setUdoBaseUrl("udobaseurl");
    }

    /** The task screen as DiscoveryFragment opens it (my_task_click), the list's first page in. */
    private ActivityController<MyTaskActivity> openTasks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTaskActivity.class);
        ActivityController<MyTaskActivity> controller =
                Robolectric.buildActivity(MyTaskActivity.class, intent).setup().visible();
        RecyclerView list = controller.get().findViewById(R.id.task_recycleview);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return controller;
    }

    /** Each row's text as the list binds it: the date of a date row, else the task's name (no footer). */
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.mytask_item_homework);
            TextView date = holder.itemView.findViewById(R.id.mytask_item_time);
            if (name != null || date != null) {
                rows.add(name != null ? name.getText().toString() : date.getText().toString());
            }
        }
        return rows;
    }

    /** Clicks the list row that shows the name, as the user taps it. */
    private static void clickRow(RecyclerView list, String name) {
        int position = rows(list).indexOf(name);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picks a toolbar menu item as the user does. */
    private static void menu(Activity activity, int item) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with the id in the popup window showing over the activity. */
    private static <T extends View> T popupView(Activity activity, int id) {
        WindowManagerImpl windows = (WindowManagerImpl) activity.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            T view = views.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no popup shows it");
    }

    private static int taskCount(List<String> rows) {
        int count = 0;
        for (String row : rows) {
            count += row.startsWith("2024-") ? 0 : 1;
        }
        return count;
    }

    @Test
    public void theListShowsAPageOfTasksAndTheNextOneAtTheEnd() {
        TestSupport.signIn("13800000001", "123456");
        ActivityController<MyTaskActivity> controller = openTasks();
        RecyclerView list = controller.get().findViewById(R.id.task_recycleview);
        List<String> first = rows(list);
        assertEquals("2024-05-17", first.get(0));
        assertEquals("物理微课18", first.get(1));
        assertEquals(15, taskCount(first));

        list.scrollBy(0, 100000);
        TestSupport.waitUntil(() -> taskCount(rows(list)) > 15);
        List<String> all = rows(list);
        assertEquals(18, taskCount(all));
        assertEquals("数学练习1", all.get(all.size() - 1));

        // back on the screen: the list starts again from the first page
        controller.pause().resume();
        TestSupport.waitUntil(() -> taskCount(rows(list)) == 15);
    }

    @Test
    public void aTaskOpensItsHomeworkItsReportOrItsVideo() {
        TestSupport.signIn("13800000001", "123456");
        MyTaskActivity activity = openTasks().get();
        RecyclerView list = activity.findViewById(R.id.task_recycleview);

        clickRow(list, "英语练习17");
        Intent homework = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoHomeworkExerciseActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals("117", homework.getStringExtra("TASK_ID"));
        assertEquals("5", homework.getStringExtra("QUESTION_COUNT"));
        assertEquals("MyTask", homework.getStringExtra("PAGR_GROM"));
        assertEquals(ApiConfig.udoBaseUrl, PreferenceUtil.getString(activity, "UDO_BASEURL_SP", ""));

        clickRow(list, "化学练习10");
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(5, report.getIntExtra("QUESTION_COUNT", 0));
        assertTrue(report.getBooleanExtra("REPORT_STATUS", false));

        clickRow(list, "物理微课18");
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("118", video.getStringExtra("TASK_ID"));
    }

    @Test
    public void theSchoolPickedInThePopupIsTheOneWhoseTasksShow() {
        TestSupport.signIn("13800000001", "123456");
        MyTaskActivity activity = openTasks().get();
        RecyclerView list = activity.findViewById(R.id.task_recycleview);

        menu(activity, R.id.action_filter);
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);
        ListView schools = popupView(activity, R.id.filter_list);
        View row = schools.getAdapter().getView(1, null, schools);
        assertEquals("实验中学", ((TextView) row.findViewById(R.id.name)).getText().toString());
        schools.performItemClick(row, 1, 1);
        TestSupport.waitUntil(() -> rows(list).contains("历史练习"));
        assertEquals(3, taskCount(rows(list)));
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void theAddMenuOpensTheScannerOrTheInviteCodeScreen() {
        TestSupport.signIn("13800000001", "123456");
        MyTaskActivity activity = openTasks().get();

        menu(activity, R.id.action_add);
        popupView(activity, R.id.toolbar_menu_add_fir).performClick();
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        menu(activity, R.id.action_add);
        popupView(activity, R.id.toolbar_menu_add_sec).performClick();
        Intent code = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.sydedor.commonschool.action.sequencenumber", code.getAction());
        assertTrue(activity.getPackageManager().resolveActivity(code, 0) != null);
    }
}
