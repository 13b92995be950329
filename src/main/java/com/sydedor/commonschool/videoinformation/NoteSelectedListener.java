/*
 * Updates the note counter and main image whenever a note is selected, and records the choice on
 * the activity.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;
import android.widget.AdapterView;

import com.sydedor.commonschool.model.VideoNotes;
import com.sydedor.ilg.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class NoteSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final VideoNotesActivity activity;
  final ArrayList notes;

  NoteSelectedListener(VideoNotesActivity activity, ArrayList list)
  {
    this.activity = activity;
    this.notes = list;
  }

  @Override
  public void onItemSelected(AdapterView<?> paramAdapterView, View view, int paramInt, long paramLong)
  {
    // Integer addition happens before joining the string: index 0 of 4 notes shows "1/4".
    this.activity.noteCounter.setText(1 + paramInt + "/" + this.notes.size());
    Picasso.with(this.activity.getBaseContext()).load(((VideoNotes)this.notes.get(paramInt)).getBig_pic()).fit().centerCrop().placeholder(R.drawable.load_placeholder).into(this.activity.contentImage);
    // The stored position is what OpenLargeImageClickListener later uses as the viewer's start
    // page.
    this.activity.position = paramInt;
  }

  @Override
  public void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
