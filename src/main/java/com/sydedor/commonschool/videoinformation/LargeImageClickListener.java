/*
 * Opens CourseNoteLargeImageActivity on the adapter's selectedPaths, starting at the tapped image.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Intent;
import android.view.View;

import com.sydedor.commonschool.linklesson.CourseNoteLargeImageActivity;

class LargeImageClickListener implements View.OnClickListener{
	final ImageGridAdapter adapter;
	final int position;
	LargeImageClickListener(ImageGridAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		
		if (position!=0) {
			Intent intent=new Intent(adapter.activity, CourseNoteLargeImageActivity.class);
			intent.putExtra("PARAM_IMAGE_LIST", adapter.selectedPaths);
			// Grid cell n is selectedPaths[n-1] because displayPaths has the camera entry at 0, so
			// cell 3 opens at index 2; cell 0 is skipped above.
			intent.putExtra("PARAM_INITIAL_POSITION", position-1);
			intent.putExtra("PARAM_INTENT_TITLE", "浏览图片");
			adapter.activity.startActivity(intent);
		}
	}
}
