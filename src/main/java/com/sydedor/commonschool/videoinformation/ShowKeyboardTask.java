package com.sydedor.commonschool.videoinformation;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask
  extends TimerTask
{
  final VideoDetailActivity activity;

  ShowKeyboardTask(VideoDetailActivity paramVideoDetailActivity)
  {
    this.activity = paramVideoDetailActivity;
  }

  @Override
  public void run()
  {
    ((InputMethodManager)this.activity.commentInput.getContext().getSystemService("input_method")).showSoftInput(this.activity.commentInput, 0);
  }
}
