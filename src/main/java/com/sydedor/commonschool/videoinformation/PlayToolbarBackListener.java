/*
 * Finishes the play activity when the toolbar's back control is clicked.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class PlayToolbarBackListener
  implements View.OnClickListener
{
  final VideoPlayActivity activity;

  PlayToolbarBackListener(VideoPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
