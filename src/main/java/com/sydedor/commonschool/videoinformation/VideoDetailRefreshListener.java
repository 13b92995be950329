package com.sydedor.commonschool.videoinformation;

import android.support.v4.widget.SwipeRefreshLayout;

class VideoDetailRefreshListener
  implements SwipeRefreshLayout.OnRefreshListener
{
  final VideoDetailActivity activity;

  VideoDetailRefreshListener(VideoDetailActivity paramVideoDetailActivity)
  {
    this.activity = paramVideoDetailActivity;
  }

  @Override
  public void onRefresh()
  {
    if ((this.activity.audioPlayer != null) && (this.activity.audioPlayer.isPlaying()))
    {
      this.activity.audioPlayer.stop();
      VideoDetailActivity.isRecording = false;
      this.activity.playingPosition = -1;
    }
    this.activity.moreMenuShown = false;
    this.activity.moreDetailsLayout.setVisibility(8);
    this.activity.commentInput.setFocusable(false);
    this.activity.noDataView.setVisibility(8);
    this.activity.loadCommentList("", "", "");
    this.activity.loadVideoDetail();
  }
}
