/*
 * Shows course note images as thumbnails in a RecyclerView. onCreateViewHolder and
 * onBindViewHolder delegate to createNoteViewHolder and bindItem, which inflate a thumbnail cell
 * and load each note's image URL with Picasso. The click listener passed to the constructor goes
 * to every holder, and each holder reports back the index stored during binding.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.model.CourseNotes;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import java.util.List;

final class CourseNoteAdapter extends RecyclerView.Adapter {

	private List<CourseNotes> items;
	private Context context;
	private OnItemClickListener listener;

	public CourseNoteAdapter(Context context, List<CourseNotes> items,
			OnItemClickListener listener) {
		this.items = items;
		this.context = context;
		this.listener = listener;
	}

	public CourseNoteViewHolder createNoteViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.fragment_course_note_list_viewholder, parent, false);
		CourseNoteViewHolder viewHolder = new CourseNoteViewHolder(view, listener);
		return viewHolder;
	}

	public void bindItem(CourseNoteViewHolder holder, int position) {
		// The bound index is stored on the holder because CourseNoteViewHolder reports this field,
		// not its adapter position, when tapped. It must be reset on every bind, since holders are
		// reused for other indexes.
		holder.position = position;
		String url = items.get(position).getImage();
		Logger.debug("CourseNoteImageAdapter", "onBindViewHolder(): position = " + position
				+ ", url = " + url);
		// fit with centerCrop fills the cell and crops the overflow. The placeholder shows while
		// loading, and load_fail shows if the URL cannot be loaded.
		Picasso.with(context).load(url).fit().centerCrop().placeholder(R.drawable.load_placeholder).error(R.drawable.load_fail)
				.into(holder.thumbnail);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createNoteViewHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((CourseNoteViewHolder)viewHolder,i );
    }
}
