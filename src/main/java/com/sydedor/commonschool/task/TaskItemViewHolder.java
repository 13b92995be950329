/*
 * Holds one task row's subject icon and label, type, deadline badge and task name views for
 * MyTaskAdapter to fill in. It forwards a tap on the row to the adapter's itemClickListener
 * together with the holder's position. The listener is read from the adapter at click time, so
 * setting it after the holder exists still takes effect; while it is null, taps do nothing.
 */
package com.sydedor.commonschool.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedor.ilg.R;

/**
 * 任务项holder
 */

class TaskItemViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    ImageView subjectIcon;
    TextView subjectText;
    TextView deadlineText;
    TextView homeworkText;
    TextView typeText;
    final MyTaskAdapter adapter;

    public TaskItemViewHolder(MyTaskAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        subjectIcon=(ImageView)itemView.findViewById(R.id.mytask_item_icon);
        typeText=(TextView)itemView.findViewById(R.id.mytask_item_type);
        deadlineText=(TextView)itemView.findViewById(R.id.mytask_item_uptodate);
        homeworkText=(TextView)itemView.findViewById(R.id.mytask_item_homework);
        subjectText=(TextView)itemView.findViewById(R.id.mytask_item_subject_name);

    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, getPosition());
        }
    }
}
