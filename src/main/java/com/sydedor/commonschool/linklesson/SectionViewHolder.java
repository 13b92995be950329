/*
 * Holds one section row and sends taps to the adapter's click listener. Only three child views
 * take taps: the title layout, the practice icon and the notes icon. Each passes itself as the
 * view, so the listener can switch on its id. The position is read with getPosition when the tap
 * happens rather than stored at bind time.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedor.ilg.R;

class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    ImageView practiceIcon;
    ImageView notesIcon;
    ImageView selectedIcon;

    private ViewGroup titleLayout;

    TextView nameView;
    TextView freeView;

    final CourseListAdapter adapter;

    public SectionViewHolder(CourseListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        practiceIcon = (ImageView) itemView.findViewById(R.id.courselist_section_practice);
        notesIcon = (ImageView) itemView.findViewById(R.id.courselist_section_notes);
        selectedIcon = (ImageView) itemView.findViewById(R.id.courselist_section_selected);
        titleLayout = (ViewGroup) itemView.findViewById(R.id.courselist_section_title_layout);
        nameView = (TextView) itemView.findViewById(R.id.courselist_section_name);
        freeView = (TextView) itemView.findViewById(R.id.courselist_section_free);

        practiceIcon.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        notesIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getPosition();
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(v, position);
        }
    }
}
