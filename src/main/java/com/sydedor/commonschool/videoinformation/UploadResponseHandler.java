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
    Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
  }

  @Override
  public void onBusinessSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString1, String paramString2)
  {
    Logger.error(VideoPlayActivity.TAG, "");
    Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
    this.activity.commentInput.setText("");
    this.activity.commentInputLayout.setVisibility(View.GONE);
    ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
    if (!this.path.isEmpty())
      new File(this.path).delete();
    this.activity.sendButton.setEnabled(true);
  }

  @Override
  public void onSuccessMessage(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    Logger.error(VideoPlayActivity.TAG, "onFailure" + paramString);
    this.activity.sendButton.setEnabled(true);
    Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
  }
}
