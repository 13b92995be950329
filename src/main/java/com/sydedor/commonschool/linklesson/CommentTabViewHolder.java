/*
 * Holds the views of one comment row and sends clicks on the whole row, the reply button and the
 * report button to one handler. The handler passes the clicked view and the holder's position to
 * the adapter's clickListener, so a listener tells the three apart by view id.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedor.commonschool.util.RoundImageView;
import com.sydedor.ilg.R;

public class CommentTabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final CommentAdapter adapter;

    public RoundImageView userIcon;

    public TextView userName;

    public TextView title;

    public TextView content;

    public TextView commentTime;

    public TextView who;

    public TextView top;

    public TextView replyButton;

    public TextView reportButton;

    public CommentTabViewHolder(CommentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        userIcon = (RoundImageView) itemView.findViewById(R.id.user_icon);
        userName = (TextView) itemView.findViewById(R.id.user_name);
        title = (TextView) itemView.findViewById(R.id.title);
        content = (TextView) itemView.findViewById(R.id.content);
        commentTime = (TextView) itemView.findViewById(R.id.comment_time);
        who = (TextView) itemView.findViewById(R.id.who);
        top = (TextView) itemView.findViewById(R.id.top);
        replyButton = (TextView) itemView.findViewById(R.id.comment_reply);
        reportButton = (TextView) itemView.findViewById(R.id.comment_report);
        itemView.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the listener at click time, so it may be set after rows are created; with none
        // set, clicks are ignored.
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(v, getPosition());
        }
    }
}
