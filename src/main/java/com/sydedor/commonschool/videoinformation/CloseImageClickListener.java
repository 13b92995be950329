package com.sydedor.commonschool.videoinformation;

import android.view.View;

class CloseImageClickListener
  implements View.OnClickListener
{
  final VideoNotesLargeImageActivity activity;

  CloseImageClickListener(VideoNotesLargeImageActivity paramVideoNotesLargeImageActivity)
  {
    this.activity = paramVideoNotesLargeImageActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
