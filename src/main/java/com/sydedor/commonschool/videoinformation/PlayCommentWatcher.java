package com.sydedor.commonschool.videoinformation;

import android.text.Editable;
import android.text.TextWatcher;

class PlayCommentWatcher
  implements TextWatcher
{
  private CharSequence text;
  final VideoPlayActivity activity;

  PlayCommentWatcher(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    if (this.text.length() == 0)
    {
      this.activity.moreButton.setVisibility(0);
      this.activity.sendButton.setVisibility(8);
      return;
    }
    this.activity.moreButton.setVisibility(8);
    this.activity.sendButton.setVisibility(0);
  }

  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.text = paramCharSequence;
  }
}
