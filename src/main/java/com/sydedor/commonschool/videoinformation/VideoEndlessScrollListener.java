/*
 * Pages VideoDetailActivity's comment list as it scrolls. onLoadMore first stops any voice
 * playback, clearing isRecording and playingPosition. Then, if no request is in flight, it sets
 * isLoading, shows the adapter's loading row and requests the "more" page with the stored
 * increment and section. VideoCommentsCallback clears isLoading and the loading row.
 */
package com.sydedor.commonschool.videoinformation;

import android.support.v7.widget.LinearLayoutManager;

import com.sydedor.commonschool.fragments.EndlessScrollListener;

class VideoEndlessScrollListener extends EndlessScrollListener {
    @Override
    public void onLoadMore() {
        if(activity.audioPlayer!=null&&activity.audioPlayer.isPlaying()){
            activity.audioPlayer.stop();
            activity.isRecording = false;
            activity.playingPosition=-1;
        }
        if(!activity.isLoading){
            activity.isLoading = true;
            activity.commentAdapter.setEditable(true);
            activity.commentAdapter.setLoadMoreEnabled(true);
            activity.commentAdapter.notifyDataSetChanged();//在onLoadMore的时候刷新数据，item变成Loading-item
            activity.loadCommentList("more",activity.increment,activity.section);
        }
    }

    @Override
    public void onReset() {
        super.onReset();
    }

    @Override
    public void onIdle() {
        super.onIdle();
    }

    VideoEndlessScrollListener(VideoDetailActivity activity,LinearLayoutManager linearlayoutmanager) {
        super(linearlayoutmanager);
        this.activity =  activity;
    }

    final VideoDetailActivity activity;
}
