/*
 * Closes the AlreadyBoughtCourseListActivity it was built with whenever the view it is attached to
 * is clicked.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

class BoughtCourseFinishClickListener
  implements View.OnClickListener
{
  final AlreadyBoughtCourseListActivity activity;
  
  BoughtCourseFinishClickListener(AlreadyBoughtCourseListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
