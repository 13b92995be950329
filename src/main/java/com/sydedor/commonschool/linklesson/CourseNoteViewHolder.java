/*
 * Holds one note thumbnail and reports taps on it to the item listener, using the index last
 * stored by the adapter's bindItem.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.sydedor.ilg.R;

final class CourseNoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public ImageView thumbnail;
	/**
	 * -1 until bindItem sets it, so a tap before binding reports -1.
	 */
	public int position = -1;
	public OnItemClickListener listener;

	public CourseNoteViewHolder(View itemView, OnItemClickListener listener) {
		super(itemView);
		thumbnail = (ImageView)itemView.findViewById(R.id.course_note_iv_thumbnail);
		this.listener = listener;
		thumbnail.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onItemClick(v, position);
		}
	}
}
