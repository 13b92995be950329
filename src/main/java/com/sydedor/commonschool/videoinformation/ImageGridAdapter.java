/*
 * Backs the photo grid of PostGridImageActivity. Cell 0 is a camera entry that calls takePhoto;
 * each later cell loads its file, toggles picking through its add area and opens a larger view
 * when its image is tapped. Check marks follow activity.pickedPaths, which
 * ImageSelectClickListener updates.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sydedor.ilg.R;

import java.util.ArrayList;

class ImageGridAdapter extends BaseAdapter {
	final PostGridImageActivity activity;
	ArrayList<String> displayPaths;
	LayoutInflater inflater;
	ArrayList<String> selectedPaths;

	/**
	 * viewType is returned both as every cell's type and as the type count, so all cells share the
	 * one grid_item layout.
	 */
	final int viewType = 1;
	ImageGridAdapter(PostGridImageActivity activity) {
		super();
		this.activity = activity;
		
		displayPaths = new ArrayList<String>();
		selectedPaths = new ArrayList<String>();
		inflater = LayoutInflater.from(activity);
	}

	public void setPaths(ArrayList<String> paths) {
		if (paths != null) {
			selectedPaths.clear();
			selectedPaths.addAll(paths);
			// For example, setPaths([a, b]) leaves selectedPaths [a, b] and displayPaths ["", a,
			// b], so cell n shows selectedPaths[n-1]; a null argument changes nothing.
			displayPaths.clear();
			// 首项留给拍照入口
			displayPaths.add("");
			displayPaths.addAll(paths);
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live list, so a caller that clears it, as FolderItemClickListener does, empties
	 * the grid once it redraws.
	 */
	final ArrayList<String> getDisplayPaths() {
		return this.displayPaths;
	}

	@Override
	public int getCount() {
		
		return displayPaths.size();
	}

	public String getPath(int position) {
		return displayPaths.get(position);
	}

	@Override
	public Object getItem(int position) {

		return getPath(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public int getItemViewType(int position) {

		return viewType;
	}

	@Override
	public int getViewTypeCount() {

		return viewType;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		GridViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item, null);

			holder = new GridViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.grid_image);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.grid_img_add);
			holder.addLayout = (LinearLayout) convertView.findViewById(R.id.lly_image_add);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		if (type == 1) {
			if (position == 0) {
				holder.image.setImageResource(R.drawable.icon_photo);
				holder.image.setTag(position);
				holder.checkImage.setVisibility(View.GONE);
				holder.image.setOnClickListener(new CameraClickListener(this));
			}else {
				holder.checkImage.setVisibility(View.VISIBLE);
				com.squareup.picasso.Picasso.with(activity).load("file://" + getPath(position))
				.fit().centerCrop().placeholder(R.drawable.load_placeholder)
				.into(holder.image);

				
				// Fresh listeners are made on every bind so a recycled cell acts on its current
				// position and holder, not the ones it was first built for.
				holder.addLayout.setOnClickListener(new ImageSelectClickListener(this,position,holder));
				holder.image.setOnClickListener(new LargeImageClickListener(this,position));

				//突出选中的图片
				if (activity.pickedPaths.contains(displayPaths.get(position))) {
					holder.checkImage.setImageResource(R.drawable.image_select_true);
				}else {
					holder.checkImage.setImageResource(R.drawable.image_select_false);
				}
			}
		}
		return convertView;
	}
}
