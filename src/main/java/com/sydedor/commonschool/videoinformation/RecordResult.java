/*
 * Pairs a recording's length in seconds with the path of its file.
 */
package com.sydedor.commonschool.videoinformation;

class RecordResult
{
  final VideoDetailActivity activity;
  String filePath;
  float seconds;

  public RecordResult(VideoDetailActivity activity, float value, String paramString)
  {
    this.activity = activity;
    this.seconds = value;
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
