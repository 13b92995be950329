package com.sydedor.commonschool.videoinformation;

import android.view.View;

class BackClickListener2
  implements View.OnClickListener
{
  final VideoPlayActivity activity;

  BackClickListener2(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
