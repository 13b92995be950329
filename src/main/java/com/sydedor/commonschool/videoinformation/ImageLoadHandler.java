/*
 * Applies image-loading results to PostGridImageActivity by message code. Code 2, posted after a
 * folder is picked, dismisses loadingDialog and shows imagePaths in the grid; code 1002, sent once
 * the image scan finishes, dismisses uploadDialog, builds folders from folderImages and installs
 * new folder and grid adapters showing every folder and allPaths. Other codes do nothing.
 */
package com.sydedor.commonschool.videoinformation;

import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler{
	final PostGridImageActivity activity;
	
	ImageLoadHandler(PostGridImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			activity.loadingDialog.dismiss();
			activity.imageAdapter.setPaths(activity.imagePaths);
			activity.imageAdapter.notifyDataSetChanged();
			break;

		case 1002:
			activity.uploadDialog.dismiss();
			activity.folders = activity.buildFolderList(activity.folderImages);
			activity.folderAdapter  = new AlbumFolderAdapter(activity);
			activity.folderAdapter.setFolders(activity.folders);
			activity.groupListView.setAdapter(activity.folderAdapter);
			
			activity.imageAdapter  = new ImageGridAdapter(activity);
			activity.imageAdapter.setPaths(activity.allPaths);
			activity.gridView.setAdapter(activity.imageAdapter);
		
			
			break;
		}
	}
}
