/*
 * Holds the views of one bought-course card for BoughtCourseListAdapter, which fills the text and
 * icon fields directly. Only the card view is made clickable, and its taps go to the adapter's
 * clickListener with the holder position.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedor.ilg.R;

public class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final BoughtCourseListAdapter adapter;

    ImageView courseIcon;

    TextView channelTitle;

    TextView courseName;

    TextView schoolName;

    TextView courseInfo;

    private CardView card;

    public CourseViewHolder(BoughtCourseListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        courseIcon = (ImageView) itemView.findViewById(R.id.course_icon);
        channelTitle = (TextView) itemView.findViewById(R.id.channel_title);
        courseName = (TextView) itemView.findViewById(R.id.course_name);
        card = (CardView) itemView.findViewById(R.id.course_bought_item);
        courseInfo = (TextView) itemView.findViewById(R.id.course_info);
        schoolName = (TextView) itemView.findViewById(R.id.school_name);
        card.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // There is no null check here, so the adapter's clickListener must be set before any card
        // is tapped.
        adapter.clickListener.onItemClick(v, getPosition());
    }
}
