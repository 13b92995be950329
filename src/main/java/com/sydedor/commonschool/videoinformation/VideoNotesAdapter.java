/*
 * Shows one picture per video note. The constructor copies each note's getSmall_pic value into
 * items under the key image; getView and getItem both build a new ImageView and load that address
 * into it with Picasso, ignoring convertView.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sydedor.commonschool.model.VideoNotes;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoNotesAdapter extends BaseAdapter {

	private ArrayList<VideoNotes> videoNotes;
	private ImageView[] imageViews;
	private Context context;
	public List<Map<String, Object>> items;

	public VideoNotesAdapter(Context context, ArrayList<VideoNotes> videoNotes) {
		this.context = context;
		this.videoNotes = videoNotes;
		items = new ArrayList<Map<String, Object>>();
		Map<String, Object> item;
		for (int i = 0; i < this.videoNotes.size(); i++) {
			item = new HashMap<String, Object>();
			item.put("image", this.videoNotes.get(i).getSmall_pic());
			items.add(item);
		}
		imageViews = new ImageView[items.size()];
	}

	/**
	 * items is filled once in the constructor while the count comes from videoNotes, so the note
	 * list must not grow afterwards or items.get(position) goes out of range.
	 */
	@Override
	public int getCount() {
		return videoNotes.size();
	}

	/**
	 * Returns a freshly loaded ImageView rather than the note, so each call starts a new image
	 * load.
	 */
	@Override
	public Object getItem(int position) {

		String logo = (String) items.get(position).get("image");

		ImageView imageView = new ImageView(context);
		com.squareup.picasso.Picasso
				.with(context).load(logo)
				.fit().centerCrop()
				.placeholder(R.drawable.load_placeholder)
				.into(imageView);

		return imageView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String logo = (String) items.get(position).get("image");

		ImageView imageView = new ImageView(context);
		com.squareup.picasso.Picasso
				.with(context).load(logo)
				.fit().centerCrop()
				.placeholder(R.drawable.load_placeholder)
				.into(imageView);

		return imageView;
	}
}
