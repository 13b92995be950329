/*
 * Forwards a click on its view to the detail activity's voice-input toggle and keeps no state of
 * its own.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class ActionClickListener
  implements View.OnClickListener
{
  final VideoDetailActivity activity;

  ActionClickListener(VideoDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.toggleVoiceInput();
  }
}
