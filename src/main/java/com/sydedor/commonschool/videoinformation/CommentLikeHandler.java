package com.sydedor.commonschool.videoinformation;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.CountFormatter;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class CommentLikeHandler
  extends JsonResponseHandler
{
  final VideoLikeButton button;

  CommentLikeHandler(VideoLikeButton paramVideoLikeButton)
  {
    this.button = paramVideoLikeButton;
  }

  @Override
  public void onBusinessFailure(int paramInt, Header[] paramArrayOfHeader, String paramString, Throwable paramThrowable)
  {
    Logger.error(VideoLikeButton.TAG, "commentLike onFailure" + paramString);
  }

  @Override
  public void onBusinessSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString1, String paramString2)
  {
    String str = CountFormatter.formatCount(1 + this.button.likeCount);
    this.button.setText(str);
    Logger.error(VideoLikeButton.TAG, "commentLike onSuccess" + paramString1);
  }

  @Override
  public void onSuccessMessage(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    Logger.error(VideoLikeButton.TAG, "commentLike onError" + paramString);
  }
}
