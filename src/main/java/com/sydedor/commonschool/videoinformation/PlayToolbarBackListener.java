package com.sydedor.commonschool.videoinformation;

import android.view.View;

class PlayToolbarBackListener
  implements View.OnClickListener
{
  final VideoPlayActivity activity;

  PlayToolbarBackListener(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
