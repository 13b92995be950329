/*
 * Shows or hides the player controls on touch and queues them to hide again after release.
 */
package com.sydedor.commonschool.videoinformation;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

class PlayTouchListener
  implements View.OnTouchListener
{
  final VideoPlayActivity activity;

  PlayTouchListener(VideoPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // On ACTION_DOWN, any pending handler message is stopped before the controls are toggled, so
    // an old timer cannot hide them right away.
    if (event.getAction() == 0)
    {
      this.activity.stopHandler();
      this.activity.toggleControls();
    }
    else if (event.getAction() == 1)
    {
      // hide the controls again after three seconds
      Message localMessage = this.activity.handler.obtainMessage(1);
      // On ACTION_UP, message 1 is queued after a delay. performClick keeps the view's click
      // handling and accessibility working while the touch is consumed.
      this.activity.handler.sendMessageDelayed(localMessage, 3000L);
      view.performClick();
    }
    return true;
  }
}
