package com.sydedor.commonschool.videoinformation;

import android.view.View;

class InputFocusClickListener
  implements View.OnClickListener
{
  final VideoDetailActivity activity;

  InputFocusClickListener(VideoDetailActivity paramVideoDetailActivity)
  {
    this.activity = paramVideoDetailActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.moreMenuShown = false;
    this.activity.moreDetailsLayout.setVisibility(View.GONE);
    if (paramView.hasFocus())
    {
      this.activity.scheduleInputReset();
      return;
    }
    this.activity.commentInput.setFocusableInTouchMode(true);
    this.activity.commentInput.requestFocus();
  }
}
