/*
 * Plays the detail comment's video file in VideoPlayActivity; when the comment has no file URL, a
 * toast is shown instead.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.sydedor.commonschool.util.Logger;

class VideoClickListener implements View.OnClickListener {
	final VideoCommentDetailActivity activity;

	VideoClickListener(VideoCommentDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Null and empty URLs are both treated as having no file.
		if (activity.videoComment.getFile_url() == null || "".equals(activity.videoComment.getFile_url())) {
			Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(activity,VideoPlayActivity.class);
			intent.setData(Uri.parse(activity.videoComment.getFile_url()));
			// Content type 3 is sent with the URL as intent data; the title extra takes the
			// activity's lastPlayStatus value, and the video id is passed on as well.
			intent.putExtra("content_type",3);
			intent.putExtra("video_title", activity.lastPlayStatus);
			intent.putExtra("VIDEO_ID", activity.videoId);
			Logger.error(VideoCommentDetailActivity.TAG, "VIDEO_URL"+activity.videoComment.getFile_url());
			activity.startActivity(intent);
		}
	}
}
