/*
 * Opens the detail activity's comment file URL in the large-image screen as a one-image list
 * starting at index 0 with an empty title; it passes the same extras as ImageClickListener but
 * takes the URL from the activity instead of an ImageInfo.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.view.View;

import com.sydedor.commonschool.linklesson.CourseNoteLargeImageActivity;

import java.util.ArrayList;

class ImageViewClickListener implements View.OnClickListener {
	final VideoCommentDetailActivity activity;

	ImageViewClickListener(VideoCommentDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(activity.videoComment.getFile_url());
		int initialPosition = 0;
		Intent intent = new Intent(activity, CourseNoteLargeImageActivity.class);
		intent.putExtra("PARAM_IMAGE_LIST", urls);
		intent.putExtra("PARAM_INITIAL_POSITION", initialPosition);
		intent.putExtra("PARAM_INTENT_TITLE", "");
		activity.startActivity(intent);

	}
}
