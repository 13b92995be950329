/*
 * Holds one test-paper row: it finds the title, record icon and layout views, and reports taps on
 * the layout to the adapter's listener together with the holder's position.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedor.ilg.R;

/**
 * A Custom {@link android.support.v7.widget.RecyclerView.ViewHolder}
 */
class TestPagerViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    final TestPagerAdapter adapter;

    public TextView titleView;
    public ImageView recordIcon;
    public RelativeLayout layout;

    /**
     * Constructs a new instance for a given {@link View}
     *
     * @param itemView the view to hold
     */
    public TestPagerViewHolder(final TestPagerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        recordIcon = (ImageView) itemView.findViewById(R.id.pager_record);
        titleView = (TextView) itemView.findViewById(R.id.pager_title);
        layout = (RelativeLayout) itemView.findViewById(R.id.pager_layout);

        // Only the inner layout is clickable through this holder, not the whole item view.
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getPosition gives the holder's current position; the click is dropped when no listener
        // is set.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, getPosition());
        }
    }
}
