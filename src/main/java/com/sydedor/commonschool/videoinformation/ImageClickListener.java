/*
 * Opens one comment image full screen when it is tapped; VideoCommentAdapter.bindImage attaches
 * one of these to the single-image view, carrying that image's ImageInfo.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.view.View;

import com.sydedor.commonschool.linklesson.CourseNoteLargeImageActivity;
import com.sydedor.commonschool.widget.ImageInfo;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
	final VideoCommentAdapter adapter;
	final ImageInfo image;

	ImageClickListener(VideoCommentAdapter adapter, ImageInfo image) {
		super();
		this.adapter = adapter;
		this.image = image;
	}

	@Override
	public void onClick(View v) {
		// The large-image screen takes a list of URLs, so the single image is wrapped as a
		// one-element list and shown from index 0 with an empty title.
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(image.getUrl());
		int initialPosition = 0;
		Intent intent = new Intent(adapter.context, CourseNoteLargeImageActivity.class);
		intent.putExtra("PARAM_IMAGE_LIST", urls);
		intent.putExtra("PARAM_INITIAL_POSITION", initialPosition);
		intent.putExtra("PARAM_INTENT_TITLE", "");
		adapter.context.startActivity(intent);

	}
}
