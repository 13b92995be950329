package com.sydedor.commonschool.videoinformation;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.VideoNotesModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class NotesDataHandler
  extends JsonResponseHandler
{
  final VideoDetailActivity activity;

  NotesDataHandler(VideoDetailActivity paramVideoDetailActivity)
  {
    this.activity = paramVideoDetailActivity;
  }

  @Override
  public void onBusinessFailure(int paramInt, Header[] paramArrayOfHeader, String paramString, Throwable paramThrowable)
  {
    Logger.error(VideoDetailActivity.TAG, "getNotesData() onFailure");
  }

  @Override
  public void onBusinessSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString1, String paramString2)
  {
    Logger.error(VideoDetailActivity.TAG, "getNotesData() onSuccess" + paramString1);
    this.activity.videoNotes = this.activity.gson.fromJson(paramString1, VideoNotesModel.class);
  }

  @Override
  public void onSuccessMessage(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    Logger.error(VideoDetailActivity.TAG, "getNotesData() onError" + paramString);
    Logger.error(VideoDetailActivity.TAG, "getNotesData() onError" + paramString);
  }
}
