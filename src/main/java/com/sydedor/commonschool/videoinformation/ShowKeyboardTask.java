/*
 * Shows the soft keyboard for the detail screen's comment input when run as a TimerTask.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask
  extends TimerTask
{
  final VideoDetailActivity activity;

  ShowKeyboardTask(VideoDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    ((InputMethodManager)this.activity.commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.commentInput, 0);
  }
}
