/*
 * Receives the video-notes request result and stores it on the detail activity.
 */
package com.sydedor.commonschool.videoinformation;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.VideoNotesModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class NotesDataHandler
  extends JsonResponseHandler
{
  final VideoDetailActivity activity;

  NotesDataHandler(VideoDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onBusinessFailure(int statusCode, Header[] headers, String response, Throwable throwable)
  {
    Logger.error(VideoDetailActivity.TAG, "getNotesData() onFailure");
  }

  @Override
  public void onBusinessSuccess(int statusCode, Header[] headers, String response, String message)
  {
    Logger.error(VideoDetailActivity.TAG, "getNotesData() onSuccess" + response);
    // The response body is parsed with the activity's Gson into a VideoNotesModel and replaces the
    // activity's videoNotes field. Failures leave the previous value untouched.
    this.activity.videoNotes = this.activity.gson.fromJson(response, VideoNotesModel.class);
  }

  @Override
  public void onSuccessMessage(int statusCode, Header[] headers, String response)
  {
    Logger.error(VideoDetailActivity.TAG, "getNotesData() onError" + response);
    Logger.error(VideoDetailActivity.TAG, "getNotesData() onError" + response);
  }
}
