package com.sydedor.commonschool.videoinformation;

import android.view.View;

class NotesFinishClickListener
  implements View.OnClickListener
{
  final VideoNotesActivity activity;

  NotesFinishClickListener(VideoNotesActivity paramVideoNotesActivity)
  {
    this.activity = paramVideoNotesActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
