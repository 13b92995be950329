package com.sydedor.commonschool.videoinformation;

import android.view.View;

class FinishClickListener3
  implements View.OnClickListener
{
  final VideoNotesActivity activity;

  FinishClickListener3(VideoNotesActivity paramVideoNotesActivity)
  {
    this.activity = paramVideoNotesActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
