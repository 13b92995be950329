package com.sydedor.commonschool.videoinformation;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Scans external-storage JPEG and PNG images into allPaths and per-folder lists, then posts 1002
 * to albumHandler.
 */
class ImageQueryRunnable implements Runnable {
	final PostGridImageActivity activity;

	ImageQueryRunnable(PostGridImageActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {
		// 存放图片的URI
		Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	
		ContentResolver mContentResolver = activity.getContentResolver();

		// Rows arrive in ascending DATE_MODIFIED order.
		Cursor cursor = mContentResolver.query(imageUri, null,
				MediaStore.Images.Media.MIME_TYPE + "=? or "
						+ MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[] { "image/jpeg", "image/png" },
				MediaStore.Images.Media.DATE_MODIFIED);
		// 循环读取载入相册

		while (cursor.moveToNext()) {
			// 获取图片的路径
			String path = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));
			// 获取该图片的父路径名
			String parentPath = new File(path).getParentFile()
					.getAbsolutePath();

			// 将所以的图片都添加到allPaths,对网格图片处理
			if (activity.allPaths.size() >= 281) {// 网格中最多显示281张图片
				// Once allPaths holds 281 paths, each later image drops the oldest grid path. The per-folder
				// lists still receive every image.
				activity.allPaths.remove(0);
			}
			activity.allPaths.add(path);
			// 按父目录分组存放图片路径
			if (!activity.folderImages.containsKey(parentPath)) {
				// The first image seen in a directory creates that directory's list.
				ArrayList<String> filePaths = new ArrayList<String>();
				filePaths.add(path);
				activity.folderImages.put(parentPath, filePaths);
			} else {
				activity.folderImages.get(parentPath).add(path);
			}
		}
		cursor.close();
		// 反转网格图片列表的顺序: newest first, once the scan is done
		Collections.reverse(activity.allPaths);
		//刷新界面UI
		activity.albumHandler.sendEmptyMessage(1002);
	}
}
