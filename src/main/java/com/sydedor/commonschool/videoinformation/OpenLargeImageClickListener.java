/*
 * Opens the full-screen viewer on the currently selected note, passing every note's big-picture
 * URL in order.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.view.View;


import java.util.ArrayList;

class OpenLargeImageClickListener
  implements View.OnClickListener
{
  final VideoNotesActivity activity;

  OpenLargeImageClickListener(VideoNotesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Intent localIntent = new Intent(this.activity, VideoNotesLargeImageActivity.class);
    ArrayList localArrayList = new ArrayList();
    for (int i = 0; i < this.activity.notes.size(); i++)
      localArrayList.add(this.activity.notes.get(i).getBig_pic());
    localIntent.putExtra("PARAM_IMAGE_LIST", localArrayList);
    // The start page comes from the activity's position field, which NoteSelectedListener sets.
    // Before any selection it holds whatever value the activity starts with.
    localIntent.putExtra("PARAM_INITIAL_POSITION", this.activity.position);
    localIntent.putExtra("PARAM_INTENT_TITLE", "");
    this.activity.startActivity(localIntent);
  }
}
