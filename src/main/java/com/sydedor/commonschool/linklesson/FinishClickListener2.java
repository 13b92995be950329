package com.sydedor.commonschool.linklesson;

import android.view.View;

/**
 * Closes the given AlreadyBoughtCourseListActivity on click.
 */
class FinishClickListener2
  implements View.OnClickListener
{
  final AlreadyBoughtCourseListActivity activity;
  
  FinishClickListener2(AlreadyBoughtCourseListActivity paramAlreadyBoughtCourseListActivity)
  {
    this.activity = paramAlreadyBoughtCourseListActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
