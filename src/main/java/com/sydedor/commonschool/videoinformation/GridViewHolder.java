/*
 * Caches one grid cell's image, check mark and add area so ImageGridAdapter can rebind recycled
 * cells.
 */
package com.sydedor.commonschool.videoinformation;

import android.widget.ImageView;
import android.widget.LinearLayout;

class GridViewHolder {
	final ImageGridAdapter adapter;
	ImageView image;
	public ImageView checkImage;
	public LinearLayout addLayout;

	GridViewHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
}
