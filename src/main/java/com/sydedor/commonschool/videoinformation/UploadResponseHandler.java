package com.sydedor.commonschool.videoinformation;

import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import java.io.File;

import org.apache.http.Header;

class UploadResponseHandler extends JsonResponseHandler
{
  final VideoPlayActivity activity;
  final String path;

  UploadResponseHandler(VideoPlayActivity paramVideoPlayActivity, String paramString)
  {
    this.activity = paramVideoPlayActivity;
    this.path = paramString;
  }

  @Override
  public void onBusinessFailure(int paramInt, Header[] paramArrayOfHeader, String paramString, Throwable paramThrowable)
  {
    Logger.error(VideoPlayActivity.TAG, "onFailure" + paramString);
    this.activity.sendButton.setEnabled(true);
    Toast.makeText(this.activity, "", 1).show();
  }

  @Override
  public void onBusinessSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString1, String paramString2)
  {
    Logger.error(VideoPlayActivity.TAG, "");
    Toast.makeText(this.activity, "", 1).show();
    this.activity.commentInput.setText("");
    this.activity.commentInputLayout.setVisibility(8);
    ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
    if (!this.path.isEmpty())
      new File(this.path).delete();
    this.activity.sendButton.setEnabled(true);
  }

  @Override
  public void onSuccessMessage(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    Logger.error(VideoPlayActivity.TAG, "onFailure" + paramString);
    this.activity.sendButton.setEnabled(true);
    Toast.makeText(this.activity, "", 1).show();
  }
}
