package com.sydedor.commonschool.videoinformation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
      this.activity.moreButton.setVisibility(View.VISIBLE);
      this.activity.sendButton.setVisibility(View.GONE);
      return;
    }
    this.activity.moreButton.setVisibility(View.GONE);
    this.activity.sendButton.setVisibility(View.VISIBLE);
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
