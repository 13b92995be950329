/*
 * Runs a pull-to-refresh on the detail screen. It stops any playing voice comment, closes the more
 * menu, makes the input non-focusable, hides the empty-data view, and then reloads both the
 * comment list and the video details.
 */
package com.sydedor.commonschool.videoinformation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

class VideoDetailRefreshListener
  implements SwipeRefreshLayout.OnRefreshListener
{
  final VideoDetailActivity activity;

  VideoDetailRefreshListener(VideoDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh()
  {
    if ((this.activity.audioPlayer != null) && (this.activity.audioPlayer.isPlaying()))
    {
      this.activity.audioPlayer.stop();
      VideoDetailActivity.isRecording = false;
      // Only the position is reset here. The adapter is not notified, and the reloaded list
      // redraws its rows.
      this.activity.playingPosition = -1;
    }
    this.activity.moreMenuShown = false;
    this.activity.moreDetailsLayout.setVisibility(View.GONE);
    this.activity.commentInput.setFocusable(false);
    // The empty-data view is hidden up front, before the reloaded data decides whether it shows
    // again.
    this.activity.noDataView.setVisibility(View.GONE);
    this.activity.loadCommentList("", "", "");
    this.activity.loadVideoDetail();
  }
}
