/*
 * Wraps the header view given to HeaderAdapter and keeps a reference back to that adapter.
 */
package com.sydedor.commonschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    final  HeaderAdapter owner;

    HeaderViewHolder(HeaderAdapter adapter, View itemView) {
        super(itemView);
        owner=adapter;
    }
}
