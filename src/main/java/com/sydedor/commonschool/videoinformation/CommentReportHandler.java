package com.sydedor.commonschool.videoinformation;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class CommentReportHandler
  extends JsonResponseHandler
{
  final VideoDetailActivity activity;

  CommentReportHandler(VideoDetailActivity paramVideoDetailActivity)
  {
    this.activity = paramVideoDetailActivity;
  }

  @Override
  public void onBusinessFailure(int paramInt, Header[] paramArrayOfHeader, String paramString, Throwable paramThrowable)
  {
    Logger.error(VideoDetailActivity.TAG, "commentReportRequest->onFailure->" + paramString);
  }

  @Override
  public void onBusinessSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString1, String paramString2)
  {
    Logger.error(VideoDetailActivity.TAG, "commentReportRequest->onSuccess->" + paramString1);
    Toast.makeText(this.activity, paramString2, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccessMessage(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    Logger.error(VideoDetailActivity.TAG, "commentReportRequest->onError->" + paramString);
    Toast.makeText(this.activity, paramString, Toast.LENGTH_SHORT).show();
  }
}
