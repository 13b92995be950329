/*
 * Lists the tasks of one course section and opens a screen for the task the user taps. onCreate
 * reads the section and course ids and the section name from the intent, shows the loading state,
 * sets up TaskListAdapter and posts section_id to section/list with TaskListResponseHandler.
 * showList and showFailed switch between the list, the failure text and the progress bar, and are
 * package-visible. openExercise chooses a screen from the task's finished value: 0 and 2 open
 * DoExerciseActivity, 1 opens PracticeActivity, and any other value throws.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.TaskListData;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

public class TaskListActivity
  extends BaseActivity
{
  int courseId;
  int sectionId;
  TaskListAdapter adapter;
  private RecyclerView recyclerView;
  private ProgressBar progressBar;
  private TextView failView;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_task_list);
    if (getIntent() == null) {
      // Missing id extras are not caught here; they just default to 0.
      throw new IllegalArgumentException("must set proper params!!!");
    }
    this.sectionId = getIntent().getIntExtra("PARAM_SECTION_ID", 0);
    this.courseId = getIntent().getIntExtra("PARAM_COURSE_ID", 0);
    Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
    toolbar.setTitle(getIntent().getStringExtra("PARAM_SECTION_NAME"));
    toolbar.setTitleTextColor(getResources().getColor(R.color.white));
    toolbar.setNavigationIcon(R.drawable.back);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    this.recyclerView = ((RecyclerView)findViewById(R.id.tasklist_recycleview));
    this.progressBar = ((ProgressBar)findViewById(R.id.tasklist_progress));
    this.failView = ((TextView)findViewById(R.id.tasklist_fail_ui));
    showLoading();
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
    this.adapter = new TaskListAdapter();
    this.adapter.setItemClickListener(new TaskListItemClickListener(this));
    this.recyclerView.setAdapter(this.adapter);
    if (NetworkUtils.isConnected(this))
    {
    	com.b.a.a.z params = new com.b.a.a.z();
    	params.a("section_id",sectionId);
      postRequest(this, ApiConfig.linkLessonBase, "section/list", params, new TaskListResponseHandler(this));
      return;
    }
    // Without a network no request is sent and the loading state set above stays on screen.
    Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    case android.R.id.home: 
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
  
  final void openExercise(TaskListData taskData, String paramString)
  {
    // bool is always true; it only serves the EXAM expressions below.
    boolean bool = true;
    Intent localIntent = new Intent();
    switch (taskData.getFinished())
    {
    case 2: 
      // A finished task is marked as such here, then runs on into case 0 with no break.
      localIntent.putExtra("EXERCISE_STATUS", "EXERCISE_FINSH");
      localIntent.putExtra("course_id", String.valueOf(this.courseId));
      // falls through to the exercise screen
    case 0: 
      int itemNumber = taskData.getItem_number();
      // A task with no questions shows a toast and opens nothing, even when it is finished.
      if (itemNumber == 0)
      {
        Toast.makeText(this, "正在努力制作，请耐心等待哦~", Toast.LENGTH_SHORT).show();
        return;
      }
      localIntent.setClass(this, DoExerciseActivity.class);
      // This keeps the finished status set in case 2; only a case-0 task gets the unfinished
      // status.
      if (!localIntent.hasExtra("EXERCISE_STATUS")) {
        localIntent.putExtra("EXERCISE_STATUS", "EXERCISE_UN_FINSH");
      }
      localIntent.putExtra("SECTION_ID", String.valueOf(this.sectionId));
      localIntent.putExtra("TITLE_TYPE", paramString);
      localIntent.putExtra("EXERCISE_NAME", taskData.getName());
      localIntent.putExtra("QUESTION_COUNT", itemNumber);
      localIntent.putExtra("HOMEWORK_ID", String.valueOf(taskData.getId()));
      // EXAM is true only when is_practise equals 1.
      localIntent.putExtra("EXAM", 1 != taskData.getIs_practise() ? false : bool);
      localIntent.putExtra("course_id", String.valueOf(this.courseId));
      break;
    case 1: 
      // PracticeActivity gets no QUESTION_COUNT extra here, so its questionCount reads 0.
      localIntent.setClass(this, PracticeActivity.class);
      localIntent.putExtra("SECTION_ID", String.valueOf(this.sectionId));
      localIntent.putExtra("TITLE_TYPE", paramString);
      localIntent.putExtra("EXERCISE_NAME", taskData.getName());
      localIntent.putExtra("HOMEWORK_ID", String.valueOf(taskData.getId()));
      localIntent.putExtra("EXAM", 1 != taskData.getIs_practise() ? false : bool);
      localIntent.putExtra("course_id", String.valueOf(this.courseId));
      break;
    default: 
      // Any finished value other than 0, 1 or 2 throws, and the activity does not catch it.
      throw new IllegalArgumentException("CourseListFragment: invalid value = " + taskData.getFinished());
    }
    startActivity(localIntent);
  }
  
  /**
   * INVISIBLE keeps the layout space.
   */
  private void showLoading()
  {
    if (this.progressBar.getVisibility() != View.VISIBLE) {
      this.progressBar.setVisibility(View.VISIBLE);
    }
    this.recyclerView.setVisibility(View.INVISIBLE);
    this.failView.setVisibility(View.INVISIBLE);
  }
  
  /**
   * Only one of the three views is visible after each of these state methods.
   */
  final void showFailed()
  {
    this.failView.setVisibility(View.VISIBLE);
    this.recyclerView.setVisibility(View.INVISIBLE);
    this.progressBar.setVisibility(View.INVISIBLE);
  }
  
  final void showList()
  {
    this.recyclerView.setVisibility(View.VISIBLE);
    this.failView.setVisibility(View.INVISIBLE);
    this.progressBar.setVisibility(View.INVISIBLE);
  }
}
