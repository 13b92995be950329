/*
 * Fills VideoDetailActivity's header from the video details response: teacher, time, note image,
 * title, school, play count and the like and dislike buttons. It also stores the title in
 * extraText, the video URL in sourceName and view_num in scrollOffset. PlayVideoClickListener
 * reads sourceName and extraText when opening the player. Failures and error messages only log.
 */
package com.sydedor.commonschool.videoinformation;

import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.VideoDetailsModel;
import com.sydedor.commonschool.util.CountFormatter;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

class VideoDetailsCallback
        extends JsonResponseHandler {
    VideoDetailsCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessFailure(int i, Header aheader[], String s, Throwable throwable) {
        Logger.error(activity.TAG, (new StringBuilder()).append("getVideoDetailsData onFailure").append(s).toString());
    }

    @Override
    public void onBusinessSuccess(int i, Header aheader[], String s, String s1) {
        // A null data object skips every update, sourceName included, so the play button keeps
        // showing its no-video toast.
        VideoDetailsModel videoDetailsModel = activity.gson.fromJson(s, VideoDetailsModel.class);
        if(videoDetailsModel.getData()!=null) {
            activity.teacherName.setText(videoDetailsModel.getData().getTeacher_name());
            activity.videoTimes.setText(videoDetailsModel.getData().getTime());
            activity.loadImage(videoDetailsModel.getData().getNote_url(), activity.noteImage);
            activity.toolbar.setTitle(videoDetailsModel.getData().getTitle());
            activity.extraText = videoDetailsModel.getData().getTitle();
            activity.sourceName = videoDetailsModel.getData().getVideo_url();
            activity.scrollOffset = videoDetailsModel.getData().getView_num();
            // The play count line is an escaped label prefix followed by CountFormatter's
            // rendering of view_num.
            activity.playCounts.setText((new StringBuilder()).append("\u64AD\u653E\uFF1A").append(CountFormatter.formatCount(videoDetailsModel.getData().getView_num())).toString());
            // Picasso fits the avatar into teacherPhoto and shows the same comment_photo drawable
            // while loading and on error.
            Picasso.with(activity).load(videoDetailsModel.getData().getAvator()).fit().placeholder(R.drawable.comment_photo).error(R.drawable.comment_photo).into(activity.teacherPhoto);
            activity.courseName.setText(videoDetailsModel.getData().getSchool_name());
            // is_like picks the button states. 0 leaves both flags false. 1 passes true to the
            // like button and disables the unlike button. Any other value passes true to the
            // unlike button and disables the like button. Each button also receives its own count.
            switch (videoDetailsModel.getData().getIs_like()) {
                case 0:
                    activity.unlikeButton.updateState(false, videoDetailsModel.getData().getDislike_num());
                    activity.likeButton.updateState(false, videoDetailsModel.getData().getLike_num());
                    break;
                case 1:
                    activity.unlikeButton.updateState(false, videoDetailsModel.getData().getDislike_num());
                    activity.likeButton.updateState(true, videoDetailsModel.getData().getLike_num());
                    activity.unlikeButton.setEnabled(false);
                    break;
                default:
                    activity.unlikeButton.updateState(true, videoDetailsModel.getData().getDislike_num());
                    activity.likeButton.updateState(false, videoDetailsModel.getData().getLike_num());
                    activity.likeButton.setEnabled(false);
                    break;
            }
            // Success is logged only when data was present.
            Logger.error(activity.TAG, (new StringBuilder()).append("getVideoDetailsData onSuccess").append(s).toString());
        }
    }

    @Override
    public void onSuccessMessage(int i, Header aheader[], String s) {
        Logger.error(activity.TAG, (new StringBuilder()).append("getVideoDetailsData onError").append(s).toString());
    }

    final VideoDetailActivity activity;
}
