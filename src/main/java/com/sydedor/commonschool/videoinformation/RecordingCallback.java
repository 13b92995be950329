package com.sydedor.commonschool.videoinformation;

import java.io.File;

class RecordingCallback
  implements RecordCallback
{
  final VideoDetailActivity activity;

  RecordingCallback(VideoDetailActivity paramVideoDetailActivity)
  {
    this.activity = paramVideoDetailActivity;
  }

  @Override
  public void onRecordFinished(float paramFloat, String paramString)
  {
    File localFile = new File(paramString);
    if (!(paramFloat >= 1.0F) || (localFile.length() <= 0L))
    {
      if (localFile.exists())
        localFile.delete();
      return;
    }
    this.activity.postComment(paramFloat, paramString);
  }
}
