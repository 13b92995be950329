/*
 * Holds the footer row's progress bar and title, which LoadMoreAdapter sets to either a loading
 * state or a no-more message.
 */
package com.sydedor.commonschool.testpackage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydedor.ilg.R;

final class FooterViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar progressBar;
    public TextView footerTitle;

    public FooterViewHolder(View itemView) {
        super(itemView);

        progressBar = (ProgressBar) itemView.findViewById(R.id.pro);
        footerTitle = (TextView) itemView.findViewById(R.id.footerTitle);
    }
}
