/*
 * Closes the large-image activity when its view is clicked.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class CloseImageClickListener
  implements View.OnClickListener
{
  final VideoNotesLargeImageActivity activity;

  CloseImageClickListener(VideoNotesLargeImageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
