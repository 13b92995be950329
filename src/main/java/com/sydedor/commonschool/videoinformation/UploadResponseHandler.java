/*
 * Handles the server reply after a comment is uploaded from the play screen. On success it clears
 * and hides the input, hides the keyboard, deletes the recorded file when a path was given, and
 * re-enables the send button. Both error paths re-enable send and show a long toast, so the user
 * can retry.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import java.io.File;

import org.apache.http.Header;

class UploadResponseHandler extends JsonResponseHandler
{
  final VideoPlayActivity activity;
  /**
   * Path of the local recording sent with this upload. It is kept so the file can be removed once
   * the server accepts it.
   */
  final String path;

  UploadResponseHandler(VideoPlayActivity activity, String paramString)
  {
    this.activity = activity;
    this.path = paramString;
  }

  @Override
  public void onBusinessFailure(int statusCode, Header[] headers, String response, Throwable throwable)
  {
    Logger.error(VideoPlayActivity.TAG, "onFailure" + response);
    // Send is re-enabled on every path, which undoes the disabling done before the request.
    this.activity.sendButton.setEnabled(true);
    Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
  }

  @Override
  public void onBusinessSuccess(int statusCode, Header[] headers, String response, String message)
  {
    Logger.error(VideoPlayActivity.TAG, "");
    Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
    // The input is cleared before its layout is hidden, so a reopened bar starts empty.
    this.activity.commentInput.setText("");
    this.activity.commentInputLayout.setVisibility(View.GONE);
    ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
    // The file is deleted only after success, so a failed upload leaves the recording on disk.
    if (!this.path.isEmpty())
      new File(this.path).delete();
    this.activity.sendButton.setEnabled(true);
  }

  @Override
  public void onSuccessMessage(int statusCode, Header[] headers, String response)
  {
    Logger.error(VideoPlayActivity.TAG, "onFailure" + response);
    this.activity.sendButton.setEnabled(true);
    Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
  }
}
