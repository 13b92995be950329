/*
 * Attached to grid cell 0; a tap calls takePhoto on the adapter's activity.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;

class CameraClickListener implements View.OnClickListener{
	final ImageGridAdapter adapter;
	CameraClickListener(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		adapter.activity.takePhoto();
	}

}
