package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.model.TaskListData;
import com.sydedor.ilg.R;

import java.util.List;

class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int videoCount;

    /**
     * This is the list to be displayed
     */
    List<TaskListData> items;
    /**
     * The action listener to be notified with item actions
     */
    TaskListItemListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        int resId = TaskListItemType.VIDEO.ordinal() == position ? R.layout.task_list_item_video : R
                .layout.task_list_item_homework;
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(resId, null);
        return new TaskListViewHolder(this, itemView, TaskListItemType.values()[position]);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // 1 - Get the current item
            TaskListData currentItem = items.get(position);
            // 2 - Bind the data
            if (currentItem != null) {
                TaskListViewHolder holder = (TaskListViewHolder) viewHolder;
                // Remember the position for click handling
                holder.setPosition(position);
                // Put data into the views
                holder.titleView.setText(currentItem.getName());
                holder.subtitleView.setText(currentItem.getTeacher_name());
                if (position + 1 <= videoCount) {
                    holder.durationView.setText(currentItem.getVideo_time());
                    holder.watchedView.setText(String.valueOf(currentItem.getView_num()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        TaskListItemType itemType = position + 1 <= videoCount ? TaskListItemType.VIDEO :
                TaskListItemType.HOMEWORK;
        return itemType.ordinal();
    }

    /**
     * Sets the list to be displayed and counts the leading video items.
     *
     * @param items the list of items to be displayed
     */
    public void setItems(List<TaskListData> items) {
        this.items = items;
        if (this.items != null && this.items.size() > 0) {
            videoCount = 0;
            for (TaskListData data : this.items) {
                if (data.isVideo()) {
                    videoCount++;
                } else {
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the item click listener to be notified of actions
     *
     * @param itemClickListener the listener to set
     */
    public void setItemClickListener(TaskListItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
