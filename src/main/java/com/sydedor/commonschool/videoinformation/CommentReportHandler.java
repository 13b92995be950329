/*
 * Reports the outcome of reporting a comment. Both the success path and the onSuccessMessage path
 * show the server's text as a short toast. A failure is only logged.
 */
package com.sydedor.commonschool.videoinformation;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class CommentReportHandler
  extends JsonResponseHandler
{
  final VideoDetailActivity activity;

  CommentReportHandler(VideoDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onBusinessFailure(int statusCode, Header[] headers, String response, Throwable throwable)
  {
    Logger.error(VideoDetailActivity.TAG, "commentReportRequest->onFailure->" + response);
  }

  @Override
  public void onBusinessSuccess(int statusCode, Header[] headers, String response, String message)
  {
    Logger.error(VideoDetailActivity.TAG, "commentReportRequest->onSuccess->" + response);
    // The message argument, not the raw response, is what the user sees on success.
    Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccessMessage(int statusCode, Header[] headers, String response)
  {
    Logger.error(VideoDetailActivity.TAG, "commentReportRequest->onError->" + response);
    // On this path the raw response body is shown in the toast.
    Toast.makeText(this.activity, response, Toast.LENGTH_SHORT).show();
  }
}
