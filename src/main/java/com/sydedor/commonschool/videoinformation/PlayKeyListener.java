package com.sydedor.commonschool.videoinformation;

import android.view.KeyEvent;
import android.view.View;

class PlayKeyListener
  implements View.OnKeyListener
{
  final VideoPlayActivity activity;

  PlayKeyListener(VideoPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View view, int paramInt, KeyEvent paramKeyEvent)
  {
    // back and menu keys are not passed to the media controller
    if ((paramInt == 4) || (paramInt == 82))
      return false;
    return this.activity.mediaController.dispatchKeyEvent(paramKeyEvent);
  }
}
