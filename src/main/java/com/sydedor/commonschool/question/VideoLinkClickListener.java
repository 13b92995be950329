/*
 * Opens VideoPlayActivity for one video link captured at construction. The intent carries the URL
 * as its data, plus content_type 3, the title, the video id and the PAGE_FROM value
 * "wrongQuestion". When the URL is empty, the click starts nothing.
 */
package com.sydedor.commonschool.question;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.commonschool.videoinformation.VideoPlayActivity;

class VideoLinkClickListener implements View.OnClickListener {

    final DoHomeworkFinshExerciseActivity activity;
    final String url;
    final String title;
    final String videoId;

    VideoLinkClickListener(DoHomeworkFinshExerciseActivity activity, String url, String title, String videoId) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.videoId = videoId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        if (!StringUtils.isEmpty((Object) url)) {
            intent.setData(Uri.parse(url));
            intent.putExtra("content_type", 3);
            intent.putExtra("video_title", title);
            intent.putExtra("VIDEO_ID", videoId);
            intent.putExtra("PAGE_FROM", "wrongQuestion");
            activity.startActivity(intent);
        }
    }
}
