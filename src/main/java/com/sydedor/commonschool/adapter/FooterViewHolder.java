/*
 * Holds the progress bar and title of the load-more footer row, looked up once by id in the
 * constructor so LoadMoreAdapter can switch them on each bind.
 */
package com.sydedor.commonschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydedor.ilg.R;

final class FooterViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;
    public TextView titleView;

    public FooterViewHolder(View itemView) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.pro);
        titleView = (TextView) itemView.findViewById(R.id.footerTitle);
    }
}
