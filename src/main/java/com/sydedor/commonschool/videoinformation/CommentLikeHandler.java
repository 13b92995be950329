/*
 * Handles the server reply to liking a comment and drives the like button's display.
 */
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
  public void onBusinessFailure(int statusCode, Header[] headers, String response, Throwable throwable)
  {
    // A failed request restores the button through updateState with false and the unchanged
    // likeCount, then re-enables it so the user can retry.
    Logger.error(VideoLikeButton.TAG, "commentLike onFailure" + response);
    this.button.updateState(false, this.button.likeCount);
    this.button.setEnabled(true);
  }

  @Override
  public void onBusinessSuccess(int statusCode, Header[] headers, String response, String message)
  {
    // Only the label changes: with likeCount 9 the text is formatted from 10, but the likeCount
    // field itself is not updated here.
    String str = CountFormatter.formatCount(1 + this.button.likeCount);
    this.button.setText(str);
    Logger.error(VideoLikeButton.TAG, "commentLike onSuccess" + response);
  }

  @Override
  public void onSuccessMessage(int statusCode, Header[] headers, String response)
  {
    // A reply delivered to this callback is treated like a failure: it is logged as an error and
    // the button is restored.
    Logger.error(VideoLikeButton.TAG, "commentLike onError" + response);
    this.button.updateState(false, this.button.likeCount);
    this.button.setEnabled(true);
  }
}
