/*
 * Holds the views of one comment row and sends clicks on the whole row, the reply view and the
 * report view to the adapter's item listener. That position is the holder's position minus one.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedor.commonschool.util.RoundImageView;
import com.sydedor.ilg.R;

class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public RoundImageView avatarView;
    public TextView nameView;
    public TextView titleView;
    public TextView contentView;
    public TextView timeView;
    public TextView whoView;
    public TextView topView;
    public TextView replyView;
    public TextView reportView;

    final CourseCommentAdapter adapter;

    public CommentViewHolder(CourseCommentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        avatarView = (RoundImageView)itemView.findViewById(R.id.user_icon);
        nameView = (TextView)itemView.findViewById(R.id.user_name);
        titleView = (TextView)itemView.findViewById(R.id.title);
        contentView = (TextView)itemView.findViewById(R.id.content);
        timeView = (TextView)itemView.findViewById(R.id.comment_time);
        whoView = (TextView)itemView.findViewById(R.id.who);
        topView = (TextView)itemView.findViewById(R.id.top);
        replyView = (TextView)itemView.findViewById(R.id.comment_reply);
        reportView = (TextView)itemView.findViewById(R.id.comment_report);
        itemView.setOnClickListener(this);
        replyView.setOnClickListener(this);
        reportView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read at click time, so a listener set after this holder was
        // created still gets clicks. With no listener set, clicks are ignored.
        if (adapter.listener!=null)
        {
            // The listener gets the holder position minus one, so a row at position 1 arrives as
            // 0. Row, reply and report clicks share this one callback and differ only by the view
            // passed in.
            adapter.listener.onItemClick(v, getPosition()-1);
        }
    }
}
