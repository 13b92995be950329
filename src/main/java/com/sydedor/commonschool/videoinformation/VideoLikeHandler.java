package com.sydedor.commonschool.videoinformation;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.CountFormatter;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class VideoLikeHandler extends JsonResponseHandler
{
  final VideoLikeButton button;

  VideoLikeHandler(VideoLikeButton paramVideoLikeButton)
  {
    this.button = paramVideoLikeButton;
  }

  @Override
  public void onBusinessFailure(int paramInt, Header[] paramArrayOfHeader, String paramString, Throwable paramThrowable)
  {
    Logger.error(VideoLikeButton.TAG, "videoLike onFailure" + paramString);
  }

  @Override
  public void onBusinessSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString1, String paramString2)
  {
    Logger.error(VideoLikeButton.TAG, "videoLike onSuccess" + paramString1);
    String str = CountFormatter.formatCount(1 + this.button.likeCount);
    this.button.setText(str);
  }

  @Override
  public void onSuccessMessage(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    Logger.error(VideoLikeButton.TAG, "videoLike onError" + paramString + "####" + this.button.videoBusinessId);
  }
}
