package com.sydedor.commonschool.videoinformation;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener
  implements View.OnTouchListener
{
  final VideoDetailActivity activity;

  DismissTouchListener(VideoDetailActivity paramVideoDetailActivity)
  {
    this.activity = paramVideoDetailActivity;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if ((this.activity.audioPlayer != null) && (this.activity.audioPlayer.isPlaying()))
    {
      this.activity.audioPlayer.stop();
      VideoDetailActivity.isRecording = false;
      this.activity.commentAdapter.notifyItemChanged(this.activity.playingPosition);
      this.activity.playingPosition = -1;
    }
    return false;
  }
}
