/*
 * Decides what to do with a finished recording: it either posts the file as a voice comment or
 * deletes it.
 */
package com.sydedor.commonschool.videoinformation;

import java.io.File;

class RecordingCallback
  implements RecordCallback
{
  final VideoDetailActivity activity;

  RecordingCallback(VideoDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRecordFinished(float value, String paramString)
  {
    File localFile = new File(paramString);
    // The negated comparison also rejects NaN. A 0.8-second clip or a zero-length file is deleted,
    // if the file exists, and nothing is posted.
    if (!(value >= 1.0F) || (localFile.length() <= 0L))
    {
      if (localFile.exists())
        localFile.delete();
      return;
    }
    this.activity.postComment(value, paramString);
  }
}
