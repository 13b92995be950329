/*
 * Switches the photo grid to the tapped album folder: it sets the title, keeps the choice as the
 * single entry of activity.positions and hides the folder list. Row 0 clears allPaths and
 * folderImages and rescans through loadImages; any other row copies that folder's paths from
 * folderImages into imagePaths, shows a loading dialog and posts message 2 to albumHandler after
 * 1000 ms to refresh the grid.
 */
package com.sydedor.commonschool.videoinformation;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.sydedor.commonschool.model.ImageBean;
import com.sydedor.ilg.R;

class FolderItemClickListener implements AdapterView.OnItemClickListener{
	final PostGridImageActivity activity;
	FolderItemClickListener(PostGridImageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageBean folder=(ImageBean)parent.getAdapter().getItem(position);
		activity.albumName=folder.getFolderName();
		activity.albumName="选择相册";
		activity.setTitle(folder.getFolderName());
		activity.inAlbumList=true;//gridview呈现的Adapter是albumadapter
		// Tapping the folder already chosen only closes the list, without reloading anything.
		if (activity.positions.get(0)==position) {
			activity.listLayout.setVisibility(View.GONE);
			return;
		}
		activity.positions.clear();
		activity.positions.add(position);//只会有一项，所以只有当前项可见
		activity.folderAdapter.notifyDataSetChanged();
		activity.listLayout.setVisibility(View.GONE);
		//所有相片项目
		if (position==0) {
			activity.allPaths.clear();
			activity.folderImages.clear();
			activity.loadImages();
		}else{
			activity.imageAdapter.getDisplayPaths().clear();
			activity.imageAdapter.notifyDataSetChanged();
			//显示载入框
			activity.loadingDialog = ProgressDialog.show(activity, null, activity.getResources().getString(R.string.uploading));
			activity.imagePaths.clear();
			String folderPath=activity.folders.get(position).getFa_filepath();
			activity.imagePaths.addAll(activity.folderImages.get(folderPath));
			//延时1秒刷新
			activity.albumHandler.sendEmptyMessageDelayed(2, 1000);
		}
	}
}
