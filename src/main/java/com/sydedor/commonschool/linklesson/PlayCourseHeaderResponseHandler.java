/*
 * Parses the course-video detail response into a PlayCourse with Gson and copies it into
 * PlayCourseActivity. It fills the text views, the like and dislike counts, the toolbar title, the
 * teacher and cover images, and the playback fields videoUrl, playType and playUrl that
 * PlayCourseDialogCallback later reads. Counts are stored on the activity before updateState,
 * initLikeButtons and showLikeState run, so those calls see the new values. Business failures and
 * message responses only log and leave the views as they are.
 */
package com.sydedor.commonschool.linklesson;

import android.text.TextUtils;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.PlayCourse;
import com.sydedor.commonschool.util.CountFormatter;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

/**
 * Handle the course videos returned result
 */
class PlayCourseHeaderResponseHandler extends JsonResponseHandler {

    final PlayCourseActivity activity;

    PlayCourseHeaderResponseHandler(final PlayCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String business_code) {

        Logger.error(PlayCourseActivity.TAG, "getHeaderData->onSuccess->" + responseString);

        PlayCourse modelPlayCourseResponse = new com.google.gson.Gson().fromJson
                (responseString, PlayCourse.class);

        // The refresh indicator is stopped before the data check, so it stops even when the
        // response carries no data.
        activity.refreshLayout.setRefreshing(false);
        if (modelPlayCourseResponse.getData() != null) {
            activity.teacherNameText.setText(modelPlayCourseResponse.getData().getTeacher().getName());

            // Duration is written only when non-empty; otherwise the view keeps its previous text.
            if (modelPlayCourseResponse.getData().getVideo_duration() != null && !"".equals
                    (modelPlayCourseResponse.getData().getVideo_duration())) {
                activity.videoTimesText.setText(modelPlayCourseResponse.getData().getVideo_duration());
            }
            if (modelPlayCourseResponse.getData().getVideo_view_num() != null && !"".equals
                    (modelPlayCourseResponse.getData().getVideo_view_num())) {
                // The view count arrives as a string; Integer.valueOf turns it into a number for
                // CountFormatter, and a non-numeric value throws NumberFormatException.
                activity.playCountText.setText(CountFormatter.formatCount(
                        Integer.valueOf(modelPlayCourseResponse.getData()
                                .getVideo_view_num())));
            }


            // The line is the job title, two spaces, then the name, e.g. "Lecturer" and "Chen"
            // give "Lecturer  Chen". The same text is kept as videoTitle for the player's
            // video_title extra.
            if (modelPlayCourseResponse.getData().getTeacher().getJob_title() != null && modelPlayCourseResponse.getData()
                    .getTeacher().getName() != null) {
                activity.courseNameText.setText(modelPlayCourseResponse.getData().getTeacher().getJob_title
                        () + "  " + modelPlayCourseResponse.getData().getTeacher().getName());
                activity.videoTitle = modelPlayCourseResponse.getData().getTeacher().getJob_title
                        () + "  "
                        + modelPlayCourseResponse.getData().getTeacher().getName();
            }

            if (modelPlayCourseResponse.getData().getVideo_like_num() != null && !"".equals
                    (modelPlayCourseResponse.getData().getVideo_like_num())) {
                // Counts are overwritten only when present, so a missing field keeps the
                // activity's earlier like or dislike count.
                activity.likeCount =
                        Integer.parseInt(modelPlayCourseResponse.getData().getVideo_like_num());
            }

            if (modelPlayCourseResponse.getData().getVideo_dislike_num() != null && !""
                    .equals(modelPlayCourseResponse.getData().getVideo_dislike_num())) {
                activity.unlikeCount =
                        Integer.parseInt(modelPlayCourseResponse.getData().getVideo_dislike_num());
            }
            // Both buttons are refreshed with the counts stored just above.
            activity.likeButton.updateState(false, activity.likeCount);
            activity.unlikeButton.updateState(false, activity.unlikeCount);
            // PlayCourseDialogCallback reads these fields: playType to pick the player, playUrl
            // for the MP4 player, videoUrl for the action-based player, and videoId as an extra.
            activity.videoUrl = modelPlayCourseResponse.getData().getVideo_url();


            activity.playType = modelPlayCourseResponse.getData().getVideo_type();
            activity.playUrl = modelPlayCourseResponse.getData().getVideo_mp4();
            activity.courseId = modelPlayCourseResponse.getData().getCourse_id();
            activity.videoId = modelPlayCourseResponse.getData().getVideo_id();
            activity.likeStatus = modelPlayCourseResponse.getData().getIs_user_like();
            // A positive questionNumber is appended straight after the section name, because the
            // added strings are empty; e.g. "Unit 1" and 3 give "Unit 13".
            if (activity.questionNumber > 0) {
                activity.toolbar.setTitle
                        (modelPlayCourseResponse.getData().getSection_name() +
                                "" + activity
                                .questionNumber + "");
            } else {
                activity.toolbar.setTitle(modelPlayCourseResponse.getData().getSection_name());
            }

            // The title color is set twice in a row; the white resource color is the one that
            // remains.
            activity.toolbar.setTitleTextColor(android.graphics.Color
                    .TRANSPARENT);
            activity.toolbar.setTitleTextColor(activity.getResources().getColor(R.color.white));


            // An empty avatar address loads the bundled avatar drawable instead; either way the
            // image is fitted and center-cropped into teacherPhoto.
            if (TextUtils.isEmpty(modelPlayCourseResponse.getData().getTeacher().getAvator())) {
                com.squareup.picasso.Picasso.with(activity).load(R.drawable.avatar).fit()
                        .centerCrop().placeholder(R.drawable.avatar).into(activity.teacherPhoto);
            } else {
                com.squareup.picasso.Picasso.with(activity).load(modelPlayCourseResponse.getData().getTeacher().getAvator()).fit()

                        .centerCrop().placeholder(R.drawable.avatar).into(activity.teacherPhoto);
            }
            // A missing cover image falls back to the avatar drawable, with load_placeholder shown
            // while loading.
            if (TextUtils.isEmpty(modelPlayCourseResponse.getData().getVideo_image())) {
                com.squareup.picasso.Picasso.with(activity).load(R.drawable.avatar).fit()

                        .centerCrop().placeholder(R.drawable
                                .load_placeholder).into(activity.videoBackground);
            } else {
                com.squareup.picasso.Picasso.with(activity).load(modelPlayCourseResponse.getData().getVideo_image()).fit()

                        .centerCrop().placeholder(R
                                .drawable.load_placeholder).into(activity.videoBackground);
            }
            activity.initLikeButtons();
            activity.showLikeState(activity.likeStatus);
        }
    }

    /**
     * Failure is only logged; no view is changed.
     */
    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String business_code, Throwable throwable) {
        Logger.error(PlayCourseActivity.TAG, "getHeaderData->onFailure->" + business_code);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String message) {
        Logger.error(PlayCourseActivity.TAG, "getHeaderData->onError->" + message);
    }

}
