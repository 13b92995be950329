/*
 * Holds the title view of a group header row. CommentAdapter creates this holder for row type -3
 * and sets the title text when binding.
 */
package com.sydedor.commonschool.videoinformation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedor.ilg.R;

class CommentGroupViewHolder extends RecyclerView.ViewHolder {
    final CommentAdapter adapter;
    TextView titleView;

    CommentGroupViewHolder(CommentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.video_comment_group_title);
    }
}
