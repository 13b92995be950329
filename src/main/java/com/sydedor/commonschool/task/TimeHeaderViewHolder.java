/*
 * Holds the date header row's time TextView for MyTaskAdapter to fill; it registers no click
 * listener, so header rows never reach itemClickListener.
 */
package com.sydedor.commonschool.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedor.ilg.R;

/**
 * 当前日期holder
 */

class TimeHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView timeText;
    final MyTaskAdapter adapter;

    public TimeHeaderViewHolder(MyTaskAdapter adapter,View view) {
        super(view);
        this.adapter = adapter;
        timeText=(TextView)view.findViewById(R.id.mytask_item_time);
    }


}
