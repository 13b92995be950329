package com.sydedor.commonschool.videoinformation;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowPlayKeyboardTask extends TimerTask
{
  final VideoPlayActivity activity;

  ShowPlayKeyboardTask(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public void run()
  {
    ((InputMethodManager)this.activity.commentInput.getContext().getSystemService("input_method")).showSoftInput(this.activity.commentInput, 0);
  }
}
