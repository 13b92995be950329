/*
 * Shows the album folders of PostGridImageActivity in a list, one row per ImageBean. setFolders
 * copies the given folders into the adapter's own list and redraws; getView reuses rows through
 * AlbumViewHolder tags and binds cover, name, count and a check mark. The checked row is whichever
 * position equals activity.positions.get(0), so that list must hold an entry before any row is
 * drawn.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedor.commonschool.model.ImageBean;
import com.sydedor.ilg.R;

import java.util.ArrayList;

class AlbumFolderAdapter extends BaseAdapter {
	final PostGridImageActivity activity;

	LayoutInflater inflater;
	private ArrayList<ImageBean> folders = null;

	AlbumFolderAdapter(PostGridImageActivity activity) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		folders = new ArrayList<ImageBean>();
	}

	/**
	 * A null argument is ignored and the current folders stay; otherwise the adapter's own list is
	 * refilled in place rather than replaced by the caller's list.
	 */
	public void setFolders(ArrayList<ImageBean> folders) {
		if (folders != null) {
			this.folders.clear();
			this.folders.addAll(folders);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	public ImageBean getFolder(int position) {
		return folders.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getFolder(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageBean folder = folders.get(position);
		AlbumViewHolder holder ;
		if (convertView==null) {
			holder=new AlbumViewHolder(this);
			convertView = inflater.inflate(R.layout.photoalbum_list_item, null);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.myimage_view);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.choose_img);
			holder.folderName = (TextView) convertView.findViewById(R.id.folder_text);
			holder.countText = (TextView) convertView.findViewById(R.id.count_text);

			convertView.setTag(holder);
		}else {
			holder = (AlbumViewHolder) convertView.getTag(); 
		}
		if (position==activity.positions.get(0)) {
			holder.checkImage.setVisibility(View.VISIBLE);
		}else {
			holder.checkImage.setVisibility(View.GONE);
		}
		String path="";
		// Row 0 shows no count and borrows the cover of folders.get(1), so at least two folders
		// must exist whenever row 0 is drawn; other rows show the count with the 张 suffix, for
		// example 12 images give 12张.
		if (position==0) {
			path = folders.get(1).getTopImagePath();
			holder.countText.setVisibility(View.GONE);
		}else {
			path = folder.getTopImagePath();
			holder.countText.setVisibility(View.VISIBLE);
			holder.countText.setText(folder.getImageCounts()+ "张");
		}
		holder.folderName.setText(folder.getFolderName());
		
		com.squareup.picasso.Picasso.with(activity).load("file://" + path)
		.fit().centerCrop().placeholder(R.drawable.load_placeholder)
		.into(holder.coverImage);
		
		return convertView;
	}
}
