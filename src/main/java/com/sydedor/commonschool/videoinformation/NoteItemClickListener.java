/*
 * Opens the full-screen image viewer at the tapped note, passing the big-picture URLs of all
 * notes.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sydedor.commonschool.model.VideoNotes;

import java.util.ArrayList;

class NoteItemClickListener
  implements AdapterView.OnItemClickListener
{
  final VideoNotesActivity activity;
  /**
   * Raw list whose elements are cast to VideoNotes when clicked, so it must hold only VideoNotes.
   */
  final ArrayList notes;

  NoteItemClickListener(VideoNotesActivity activity, ArrayList list)
  {
    this.activity = activity;
    this.notes = list;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View view, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this.activity, VideoNotesLargeImageActivity.class);
    ArrayList localArrayList = new ArrayList();
    for (int i = 0; i < this.notes.size(); i++)
      localArrayList.add(((VideoNotes)this.notes.get(i)).getBig_pic());
    localIntent.putExtra("PARAM_IMAGE_LIST", localArrayList);
    localIntent.putExtra("PARAM_INITIAL_POSITION", paramInt);
    localIntent.putExtra("PARAM_INTENT_TITLE", "");
    this.activity.startActivity(localIntent);
  }
}
