/*
 * Receives the result of a play-screen request and only logs it. No callback changes the
 * activity's state.
 */
package com.sydedor.commonschool.videoinformation;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class VideoPlayResponseHandler
  extends JsonResponseHandler
{
  final VideoPlayActivity activity;

  VideoPlayResponseHandler(VideoPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onBusinessFailure(int statusCode, Header[] headers, String response, Throwable throwable)
  {
    // Both the failure path and onSuccessMessage log the response body under the activity's tag.
    Logger.error(VideoPlayActivity.TAG, "onFailure" + response);
  }

  @Override
  public void onBusinessSuccess(int statusCode, Header[] headers, String response, String message)
  {
    Logger.error(VideoPlayActivity.TAG, "");
  }

  @Override
  public void onSuccessMessage(int statusCode, Header[] headers, String response)
  {
    Logger.error(VideoPlayActivity.TAG, "onFailure" + response);
  }
}
