/*
 * Holds one chapter row's title and free label, and forwards a tap on the whole row to the
 * adapter's click listener with the row's current position. bindPosition looks up the row's
 * SectionData in adapter.items. It registers this holder as the row's click listener only when the
 * chapter has at least one homework. A null item or a null or empty homework list makes the row
 * non-clickable.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedor.commonschool.model.Section;
import com.sydedor.ilg.R;

import java.util.List;

class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    TextView titleView;
    TextView freeView;
    final CourseListAdapter adapter;

    public ChapterViewHolder(CourseListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.course_chapter_title);
        freeView = (TextView) itemView.findViewById(R.id.course_chapter_free);
    }

    public void bindPosition(int position) {
        Section.SectionData item = adapter.items.get(position);
        boolean clickable = false;
        if (item != null){
            List<Section.Homework> homeworks = item.getHomework_list();
            clickable = homeworks != null && homeworks.size() > 0;
        }
        if (clickable) {
            itemView.setOnClickListener(this);
        } else {
            itemView.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener may be unset, and then a tap is dropped.
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(v, getPosition());
        }
    }
}
