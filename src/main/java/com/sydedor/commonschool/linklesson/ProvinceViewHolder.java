/*
 * Holds one province row's name text and selection icon, and forwards taps on the whole row to a
 * listener captured at construction. The listener is fixed per holder, and a null one makes taps
 * do nothing.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedor.ilg.R;

public class ProvinceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final ProvinceAdapter adapter;

    TextView nameView;

    ImageView selectedIcon;

    private ProvinceItemClickListener listener;

    public ProvinceViewHolder(ProvinceAdapter adapter, View itemView, ProvinceItemClickListener listener) {
        super(itemView);
        this.adapter = adapter;
        this.nameView = (TextView) itemView.findViewById(R.id.channel_item_text);
        selectedIcon = (ImageView) itemView.findViewById(R.id.channel_item_select);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, getPosition());
        }
    }
}
