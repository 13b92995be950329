package com.sydedor.commonschool.videoinformation;

import android.view.View;

class ActionClickListener
  implements View.OnClickListener
{
  final VideoDetailActivity activity;

  ActionClickListener(VideoDetailActivity paramVideoDetailActivity)
  {
    this.activity = paramVideoDetailActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.toggleVoiceInput();
  }
}
