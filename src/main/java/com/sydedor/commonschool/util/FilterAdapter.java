/*
 * Feeds FilterPopup's entrance list to its ListView, one row per entrance, showing the customer
 * name and a check icon only for entrances marked checked. It reads the popup's fields at each
 * call, so changes to the list show after notifyDataSetChanged. getItem returns the position
 * itself rather than the entrance.
 */
package com.sydedor.commonschool.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedor.commonschool.model.Entrance;
import com.sydedor.ilg.R;

class FilterAdapter extends BaseAdapter {

    final FilterPopup filter;

    public FilterAdapter(FilterPopup filterPopup) {
        this.filter = filterPopup;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a row then.
        return filter.entrances == null ? 0 : filter.entrances.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FilterViewHolder holder = null;
        // New rows are inflated once and their subviews cached in the tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            holder = new FilterViewHolder(this);
            convertView = filter.inflater.inflate(R.layout.filter_list_item, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.name);
            holder.checkIcon = (ImageView)convertView.findViewById(R.id.signle_icon);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder)convertView.getTag();
        }

        Logger.error("FilterAdapter", "FilterAdapter  getView" + filter.entrances.get(position).getCustomerName() + filter.entrances.get(position).getApiBaseUrl());
        holder.nameView.setText(filter.entrances.get(position).getCustomerName());
        // A checked value of 0 hides the icon, and any other value shows it.
        if(filter.entrances.get(position).getChecked() == 0)
        {
            holder.checkIcon.setVisibility(View.GONE);
        }
        else
        {
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
