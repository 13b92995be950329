/*
 * Stops any playing voice comment when the list area is touched, without consuming the touch.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener
  implements View.OnTouchListener
{
  final VideoDetailActivity activity;

  DismissTouchListener(VideoDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    if ((this.activity.audioPlayer != null) && (this.activity.audioPlayer.isPlaying()))
    {
      this.activity.audioPlayer.stop();
      VideoDetailActivity.isRecording = false;
      // The adapter is notified while playingPosition still holds the old row, so that row
      // redraws. Only then is the position reset to -1.
      this.activity.commentAdapter.notifyItemChanged(this.activity.playingPosition);
      this.activity.playingPosition = -1;
    }
    // Returning false lets the touch keep reaching other handlers, such as scrolling.
    return false;
  }
}
