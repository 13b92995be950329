package com.sydedor.commonschool.videoinformation;

class RecordResult
{
  final VideoDetailActivity activity;
  String filePath;
  float seconds;

  public RecordResult(VideoDetailActivity paramVideoDetailActivity, float paramFloat, String paramString)
  {
    this.activity = paramVideoDetailActivity;
    this.seconds = paramFloat;
    this.filePath = paramString;
  }

  public String getFilePath()
  {
    return this.filePath;
  }

  public float getSeconds()
  {
    return this.seconds;
  }
}
