/*
 * Launches a video player from the course playback screen, choosing it by the activity's playType.
 * Type "1" opens VideoPlayActivity with the MP4 address, and anything else starts an activity by
 * action name with videoUrl. Those fields are set in PlayCourseHeaderResponseHandler; while the
 * chosen address is empty, the branch only shows a toast.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.commonschool.videoinformation.VideoPlayActivity;

/**
 * @Title:播放开课视频提示对话框回调
 */
class PlayCourseDialogCallback extends com.afollestad.materialdialogs.m {

    final PlayCourseActivity activity;

    PlayCourseDialogCallback(final PlayCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        // Only "1" selects VideoPlayActivity; null, empty or any other value falls through to the
        // action-based player.
        if (!StringUtils.isEmpty((Object) activity.playType) && "1".equals
                (activity.playType)) {
            if (!StringUtils.isEmpty((Object) activity.playUrl)) {
                Intent intent = new Intent(activity, VideoPlayActivity
                        .class);
                // The activity's requestVideoPlay is called on this branch only, just before the
                // player is launched.
                activity.requestVideoPlay();
                // The MP4 address travels as the intent data URI, next to content_type 3, the
                // title, the video id and an empty PAGE_FROM.
                intent.setData(Uri.parse(activity.playUrl));
                intent
                        .putExtra("content_type", 3);
                intent.putExtra("video_title", activity.videoTitle);
                intent.putExtra("VIDEO_ID", activity.videoId);
                intent.putExtra("PAGE_FROM", "");
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (activity.videoUrl != null && !"".equals(activity.videoUrl)) {
                Intent intent = new Intent();
                // This is an implicit intent resolved by action name, so the target activity must
                // declare this action in its intent filter.
                intent.setAction("com.sydedor.commonschool.linklesson.LessonVideoPlayActivity");
                intent.putExtra("video_url", activity.videoUrl);
                Logger.error("PlayCourseActivity=>" +
                        "VideoUrl=", activity.videoUrl);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
