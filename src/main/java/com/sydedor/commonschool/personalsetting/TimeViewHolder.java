/*
 * Holds a date-header row in the trade list. It shows the time TextView and hides the task-time
 * layout that the same layout file contains, so the row shows only the date that TradeInfoAdapter
 * sets.
 */
package com.sydedor.commonschool.personalsetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedor.ilg.R;

class TimeViewHolder extends RecyclerView.ViewHolder{
    final TradeInfoAdapter adapter;
    public RelativeLayout timeLayout;
    public TextView timeText;

    public TimeViewHolder(TradeInfoAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        timeText = (TextView)itemView.findViewById(R.id.mytradeinfo_item_time);
        timeLayout = (RelativeLayout) itemView.findViewById(R.id.rly_task_time);
        timeText.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.GONE);
    }
}
