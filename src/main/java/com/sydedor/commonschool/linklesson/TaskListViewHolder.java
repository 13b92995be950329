package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedor.commonschool.model.TaskListData;
import com.sydedor.ilg.R;

/**
 * A Custom {@link android.support.v7.widget.RecyclerView.ViewHolder}
 */
class TaskListViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    final TaskListAdapter adapter;

    private TaskListItemType itemType;
    private int position;
    TextView titleView, subtitleView;
    TextView durationView, watchedView;

    /**
     * Constructs a new instance for a given {@link View}
     *
     * @param itemView the view to hold
     */
    public TaskListViewHolder(final TaskListAdapter adapter, View itemView, TaskListItemType
            itemType) {
        super(itemView);
        this.adapter = adapter;
        // Handle click events on the View
        itemView.setOnClickListener(this);
        this.itemType = itemType;
        // Text
        titleView = (TextView) itemView.findViewById(R.id.task_list_title);
        subtitleView = (TextView) itemView.findViewById(R.id.task_list_subtitle);

        if (TaskListItemType.VIDEO == this.itemType) {
            durationView = (TextView) itemView.findViewById(R.id.task_list_duration);
            watchedView = (TextView) itemView.findViewById(R.id.task_list_watched);
        }
    }

    /**
     * Sets the position of this {@link android.support.v7.widget.RecyclerView.ViewHolder} in the
     * list
     *
     * @param position the position to set
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Retrieve the clicked item
        TaskListData clickedItem = adapter.items.get(position);
        // Do we have a listener?
        if (adapter.itemClickListener != null) {
            // Notify the listener
            adapter.itemClickListener.onTaskClick(clickedItem);
        }
    }

}
