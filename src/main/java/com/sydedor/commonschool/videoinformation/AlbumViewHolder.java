/*
 * Holds one folder row's four child views so AlbumFolderAdapter can rebind recycled rows without
 * lookups.
 */
package com.sydedor.commonschool.videoinformation;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
	final AlbumFolderAdapter adapter;
	ImageView coverImage;
	ImageView checkImage;
	TextView folderName;
	TextView countText;
	AlbumViewHolder(AlbumFolderAdapter adapter){
		this.adapter = adapter;
	}
}
