/*
 * Holds the title view of a group header row; VideoCommentAdapter creates this holder for view
 * type -3 and fills the title from the comment's group title when binding.
 */
package com.sydedor.commonschool.videoinformation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedor.ilg.R;

class GroupViewHolder extends RecyclerView.ViewHolder {
	final VideoCommentAdapter adapter;
	TextView titleView;

	GroupViewHolder(VideoCommentAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		titleView = (TextView)itemView.findViewById(R.id.video_comment_group_title);
	}
}
