/*
 * Reads one image's pixel size in the background and, back on the UI thread, hands it to the
 * adapter so the single-image view can be sized and loaded. doInBackground calls loadImageSize; a
 * download failure is printed and leaves the result null, and then nothing is bound.
 */
package com.sydedor.commonschool.videoinformation;

import android.os.AsyncTask;

import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.widget.ImageInfo;

import java.io.IOException;

class ImageSizeTask extends AsyncTask<String, Void, Integer[]> {
	final VideoCommentAdapter adapter;
	final ItemViewHolder itemHolder;
	private String url;

	ImageSizeTask(VideoCommentAdapter adapter, ItemViewHolder itemHolder) {
		super();
		this.adapter = adapter;
		this.itemHolder = itemHolder;
	}

	@Override
    protected Integer[] doInBackground(String... params) {
		Integer[] imageSize = null;
		// Kept in a field because onPostExecute receives only the size and still needs the URL to
		// build the ImageInfo.
		url = params[0];
		try {
			imageSize = adapter.loadImageSize(params[0]);
		} catch (IOException e) {
			e.printStackTrace();
		}
        return imageSize;
	}

	@Override
	protected void onPostExecute(Integer[] imageSize) {
		if (null != imageSize) {
			Logger.error("124545", "");
			// Index 0 is the width and index 1 the height, in the order loadImageSize builds the
			// array.
			adapter.bindImage(itemHolder, new ImageInfo(url, imageSize[0], imageSize[1]));
		}
	}

}
