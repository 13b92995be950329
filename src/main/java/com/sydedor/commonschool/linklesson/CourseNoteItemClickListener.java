/*
 * Turns a tap on a note thumbnail into a request to show every note image at full size, starting
 * at the tapped one. It passes the list of image URLs and the tapped index to an
 * OnImageClickListener.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

import com.sydedor.commonschool.model.CourseNotes;
import com.sydedor.commonschool.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class CourseNoteItemClickListener implements OnItemClickListener {

	private OnImageClickListener listener;
	private List<CourseNotes> notes;

	public CourseNoteItemClickListener(OnImageClickListener listener, List<CourseNotes> notes) {
		this.listener = listener;
		this.notes = notes;
	}

	@Override
	public void onItemClick(View v, int position) {
		Logger.debug("CourseNoteItemClickLstn",
				"CourseNoteItemClickListener.onItemClick(): item clicked on " + position);
		if (listener != null) {
			Logger.error("CourseNoteItemClickLstn", "onItemClick" + position + "======"
					+ toImagePaths(notes).size());
			// The URL list is rebuilt from the notes on every click, so it matches the list's
			// contents at that moment. If notes is null, a null list is passed on.
			listener.showLargeImages(toImagePaths(notes), position);
		}
	}

	private ArrayList<String> toImagePaths(List<CourseNotes> items) {
		ArrayList<String> url = null;
		if (items != null) {
			url = new ArrayList<String>();
			for (int i = 0; i < items.size(); i++) {
				url.add(items.get(i).getImage());
			}
		}
		return url;
	}
}
