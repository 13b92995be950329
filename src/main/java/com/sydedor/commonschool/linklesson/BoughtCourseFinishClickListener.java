package com.sydedor.commonschool.linklesson;

import android.view.View;

/**
 * Closes the given AlreadyBoughtCourseListActivity on click.
 */
class BoughtCourseFinishClickListener
  implements View.OnClickListener
{
  final AlreadyBoughtCourseListActivity activity;
  
  BoughtCourseFinishClickListener(AlreadyBoughtCourseListActivity paramAlreadyBoughtCourseListActivity)
  {
    this.activity = paramAlreadyBoughtCourseListActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
