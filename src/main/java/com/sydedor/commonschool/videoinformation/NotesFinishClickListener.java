/*
 * Closes the notes activity on click.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class NotesFinishClickListener
  implements View.OnClickListener
{
  final VideoNotesActivity activity;

  NotesFinishClickListener(VideoNotesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
