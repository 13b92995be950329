/*
 * Caches a row's name text and check icon, so FilterAdapter skips findViewById on recycled rows.
 */
package com.sydedor.commonschool.util;

import android.widget.ImageView;
import android.widget.TextView;

class FilterViewHolder {
    public TextView nameView;
    public ImageView checkIcon;
    final FilterAdapter adapter;

    FilterViewHolder(FilterAdapter adapter) {
        this.adapter = adapter;
    }
}
