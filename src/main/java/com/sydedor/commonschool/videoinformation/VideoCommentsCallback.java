/*
 * Applies a page of comments fetched for VideoDetailActivity's comment list. loadType "more"
 * appends to activity.comments. Any other value, such as the "pre" that VideoUploadCallback
 * passes, clears the list and starts it with a group header. On a non-empty page, the last
 * comment's cursor values are stored for VideoEndlessScrollListener's next "more" request. Every
 * outcome ends either the adapter's loading row, through setEditable(false), or the refresh
 * spinner, and paging outcomes also clear isLoading.
 */
package com.sydedor.commonschool.videoinformation;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.NewVideoCommentModel;
import com.sydedor.commonschool.util.Logger;

import java.util.ArrayList;

import org.apache.http.Header;

class VideoCommentsCallback
        extends JsonResponseHandler {
    final String loadType;

    VideoCommentsCallback(VideoDetailActivity activity, String loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onBusinessFailure(int i, Header aheader[], String s, Throwable throwable) {
        if("more".equals(loadType)){
            activity.commentAdapter.setEditable(false);
            activity.commentAdapter.notifyDataSetChanged();
            activity.isLoading=false;
        }else{
            activity.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBusinessSuccess(int i, Header aheader[], String s, String s1) {
        Logger.error(activity.TAG, (new StringBuilder()).append("getVideoListData onSuccess").append(s).toString());
        // comments may still be null on the first response.
        if (activity.comments==null){
            activity.comments = new ArrayList();
        }
        // Parses the raw response text s with the activity's shared Gson.
        NewVideoCommentModel videoCommentModel = activity.gson.fromJson(s, NewVideoCommentModel.class);
        if(videoCommentModel.getData()!=null&&videoCommentModel.getData().size()>0){
            int size = videoCommentModel.getData().size();
            // the last comment's sec/inc are the cursor for the next page
            activity.increment = videoCommentModel.getData().get(size-1).getSec();
            activity.section = videoCommentModel.getData().get(size-1).getInc();
            if("more".equals(loadType)){
                activity.commentAdapter.setEditable(false);
                // Load-more is switched off after each appended page; VideoEndlessScrollListener
                // switches it on again when it starts the next request.
                activity.commentAdapter.setLoadMoreEnabled(false);
                activity.isLoading = false;
            }else{
                // A fresh load is cleared first, then given the header, then the page, so the
                // header stays at index 0.
                activity.comments.clear();
                activity.refreshLayout.setRefreshing(false);
                activity.comments.add(activity.buildGroupHeader("评论"));
            }
            activity.comments.addAll(videoCommentModel.getData());
            activity.commentAdapter.setComments(activity.comments);
            activity.commentAdapter.notifyDataSetChanged();
        }else{
            // An empty page ends the loading state but leaves the list and the load-more flag as
            // they were.
            if("more".equals(loadType)){
                activity.commentAdapter.setEditable(false);
                activity.isLoading=false;
            }else{
                activity.refreshLayout.setRefreshing(false);
            }
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccessMessage(int i, Header aheader[], String s) {
        // Handled exactly like onBusinessFailure; neither one logs.
        if("more".equals(loadType)){
            activity.commentAdapter.setEditable(false);
            activity.commentAdapter.notifyDataSetChanged();
            activity.isLoading=false;
        }else{
            activity.refreshLayout.setRefreshing(false);
        }
    }

    final VideoDetailActivity activity;
}
