/*
 * Opens the detail screen's video in VideoPlayActivity when clicked. If sourceName, which
 * VideoDetailsCallback fills, is null or empty, it only shows a toast. Otherwise it first calls
 * updateTaskStatus and addViewCount on the activity, then passes the URL as intent data along with
 * the title and the video id.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class PlayVideoClickListener
        implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        if (activity.sourceName == null || "".equals(activity.sourceName)) {
            Toast.makeText(activity, "暂无视频", Toast.LENGTH_LONG).show();
        } else {
            activity.updateTaskStatus();
            activity.addViewCount();
            intent.setData(Uri.parse(activity.sourceName));
            intent.putExtra("content_type", 3);
            intent.putExtra("video_title", activity.extraText);
            intent.putExtra("VIDEO_ID", activity.videoId);
            activity.startActivity(intent);
        }
    }

    final VideoDetailActivity activity;

    PlayVideoClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }
}
