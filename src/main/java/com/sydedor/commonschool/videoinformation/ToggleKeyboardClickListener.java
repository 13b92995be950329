package com.sydedor.commonschool.videoinformation;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ToggleKeyboardClickListener
  implements View.OnClickListener
{
  final VideoPlayActivity activity;

  ToggleKeyboardClickListener(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    if (!this.activity.isPlayingVoiceComment)
    {
      ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
      this.activity.commentInput.setFocusable(false);
      this.activity.isPlayingVoiceComment = true;
      this.activity.moreDetailsLayout.setVisibility(0);
      return;
    }
    this.activity.isPlayingVoiceComment = false;
    this.activity.moreDetailsLayout.setVisibility(8);
  }
}
