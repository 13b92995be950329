/*
 * Listens for recorder and upload-finished broadcasts on behalf of the detail activity. A
 * recording that ran too long is posted as a comment and the recorder button is reset. An
 * upload-finished broadcast reloads the comment list.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydedor.ilg.R;

class RecorderReceiver extends BroadcastReceiver
{
  final VideoDetailActivity activity;

  RecorderReceiver(VideoDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context paramContext, Intent intent)
  {
    String str1 = intent.getAction();
    if (str1.equals("com.sydedor.commonschool.videoinformation.RECORDER"))
    {
      String str2 = intent.getStringExtra("RecorderMsg");
      // Only the "Recording_too_long" message is acted on. Other messages on the recorder action
      // are ignored.
      if ((!str2.isEmpty()) && (str2.equals("Recording_too_long")))
      {
        // A missing Seconds extra counts as 60.
        float f1 = intent.getFloatExtra("Seconds", 60.0F);
        // clamp the recorded length to 1..60 seconds
        float f2;
        // For example, 75.4 becomes 60, 0.3 becomes 1, and 12.6 stays as it is and rounds to 13.
        if (f1 > 60.0F)
          f2 = 60.0F;
        else if (f1 < 1.0F)
          f2 = 1.0F;
        else
          f2 = f1;
        String str3 = intent.getStringExtra("FilePath");
        // The comment is posted first, then the button's background and label go back to their
        // normal state.
        this.activity.postComment(Math.round(f2), str3);
        this.activity.recorderButton.setBackgroundResource(R.drawable.btn_recorder_normal);
        this.activity.recorderButton.setText(R.string.str_record_normal);
      }
    }
    else if (str1.equals("com.sydedor.commonschool.videoinformation.UPLOADFINISH"))
    {
      this.activity.loadCommentList("", "", "");
    }
  }
}
