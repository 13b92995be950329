/*
 * Pages the thread reply list of VideoCommentDetailActivity as it scrolls. When
 * EndlessScrollListener calls onLoadMore, any playing reply audio is reset first. Then, unless a
 * request is already in flight, the adapter's loading row is shown and the "more" page after
 * activity.timestamp is requested. isLoading is set here and cleared by CommentListCallback.
 */
package com.sydedor.commonschool.videoinformation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sydedor.commonschool.fragments.EndlessScrollListener;
import com.sydedor.commonschool.util.Logger;

class CommentScrollListener extends EndlessScrollListener {
    @Override
    public void onLoadMore() {
        Logger.error(TAG,"mTimeStamp" + activity.timestamp);
        // After the reset, playingPosition -1 means no row counts as playing, and the stored
        // status view's text is cleared.
        if(activity.mediaHelper!=null&&activity.mediaHelper.isPlaying()){
            activity.mediaHelper.reset();
            activity.playingPosition=-1;
            if(activity.playStatusView != null)
                activity.playStatusView.setText("");
        }
        // isLoading blocks a second request until the callback clears it.
        if(!activity.isLoading){
            activity.isLoading = true;
            activity.adapter.setLoading(true);
            activity.adapter.setLoadMoreEnabled(true);
            activity.adapter.notifyDataSetChanged();//在onLoadMore的时候刷新数据，item变成Loading-item
            activity.loadComments("more",activity.timestamp);
        }
    }

    CommentScrollListener(VideoCommentDetailActivity activity,LinearLayoutManager linearlayoutmanager) {
        super(linearlayoutmanager);
        this.activity =  activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerview, int i, int j) {
        super.onScrolled(recyclerview, i, j);
    }

    final VideoCommentDetailActivity activity;
}
