package com.sydedor.commonschool.videoinformation;

import android.os.AsyncTask;

import java.io.IOException;

class ImageSizeTask extends AsyncTask<String, Void, Integer[]> {
	final VideoCommentAdapter adapter;

	ImageSizeTask(VideoCommentAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
    protected Integer[] doInBackground(String... params) {
		Integer[] imageSize = null;
		try {
			imageSize = adapter.loadImageSize(params[0]);
		} catch (IOException e) {
			e.printStackTrace();
		}
        return imageSize;
	}

}
