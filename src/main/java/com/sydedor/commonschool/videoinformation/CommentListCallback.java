/*
 * Applies a page of thread replies fetched for VideoCommentDetailActivity. loadType "more" means
 * an appended page requested by CommentScrollListener. Any other value is a fresh load that clears
 * the list and puts a group title row first. On a non-empty page, the last reply's question_id
 * becomes activity.timestamp, the cursor for the next request, and the list goes to the adapter.
 * Failures end the loading row or the refresh spinner, and for fresh loads they also show
 * noDataView.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;
import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.VideoCommentModel;
import com.sydedor.commonschool.util.Logger;

import java.util.ArrayList;

import org.apache.http.Header;

class CommentListCallback
        extends JsonResponseHandler {
    final String loadType;

    CommentListCallback(VideoCommentDetailActivity activity, String loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onBusinessFailure(int i, Header[] headers, String s, Throwable throwable) {
        Logger.error(activity.TAG, "onFailure" + s);
        // For a paging request, clearing the loading row and isLoading lets CommentScrollListener
        // start the next request. For a refresh, the empty view is shown.
        if("more".equals(loadType)){
            activity.adapter.setLoading(false);
            activity.adapter.notifyDataSetChanged();
            activity.isLoading=false;
            Toast.makeText(activity,"没有更多数据了",Toast.LENGTH_LONG).show();
        }else{
            activity.swipeRefreshLayout.setRefreshing(false);
            activity.noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBusinessSuccess(int i, Header[] headers, String s, String parsedJson) {
        Logger.error(activity.TAG, "getVideoListData onSuccess" + s);
        // comments may still be null on the first response, so it is created before clear or
        // addAll touch it.
        if (activity.comments==null){
            activity.comments = new ArrayList<>();
        }
        // Parses the raw response text s with the activity's shared Gson.
        VideoCommentModel videoCommentModel = activity.gson.fromJson(s, VideoCommentModel.class);
        if(videoCommentModel.getData()!=null&&videoCommentModel.getData().size()>0){
            int size = videoCommentModel.getData().size();
            // the last comment's id is the cursor for the next page
            activity.timestamp = videoCommentModel.getData().get(size-1).getQuestion_id();
            if("more".equals(loadType)){
                activity.adapter.setLoading(false);
                // Load-more is switched off after each appended page; CommentScrollListener
                // switches it on again when it requests the next one.
                activity.adapter.setLoadMoreEnabled(false);
                activity.isLoading = false;
            }else{
                // A fresh load replaces everything: clear, then the title row, then the page, so
                // the title always sits at index 0.
                activity.comments.clear();
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.comments.add(activity.createGroupTitleComment("最新评论"));
            }
            // Example: a fresh load of 10 replies gives 11 rows (the title plus 10), and a
            // following "more" page of 5 appends to 16.
            activity.comments.addAll(videoCommentModel.getData());
            activity.adapter.setComments(activity.comments);
            activity.adapter.notifyDataSetChanged();
        }else{
            // An empty page ends the loading row or spinner without touching the list, and both
            // load types show the no-more-data toast.
            if("more".equals(loadType)){
                activity.adapter.setLoading(false);
                activity.adapter.setLoadMoreEnabled(false);
                activity.isLoading=false;
            }else{
                activity.swipeRefreshLayout.setRefreshing(false);
            }
            activity.adapter.notifyDataSetChanged();
            Toast.makeText(activity,"没有更多数据了",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccessMessage(int i, Header[] headers, String s) {
        // Handled exactly like onBusinessFailure.
        Logger.error(activity.TAG, "onError" + s);
        if("more".equals(loadType)){
            activity.adapter.setLoading(false);
            activity.adapter.notifyDataSetChanged();
            activity.isLoading=false;
            Toast.makeText(activity,"没有更多数据了",Toast.LENGTH_LONG).show();
        }else{
            activity.swipeRefreshLayout.setRefreshing(false);
            activity.noDataView.setVisibility(View.VISIBLE);
        }
    }

    final VideoCommentDetailActivity activity;
}
