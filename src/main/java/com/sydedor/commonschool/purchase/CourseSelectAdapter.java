/*
 * List adapter for the purchase screen's course rows, holding one checked flag per course of
 * BuyCourseFragment.courseList. Rows are inflated once and reused through a CourseViewHolder tag,
 * and each bind redraws the checkbox from the flags. The fragment and its listeners read and write
 * the flags by course position through setItemChecked, isItemChecked, isAllChecked and
 * getCheckedIterator.
 */
package com.sydedor.commonschool.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CourseSelectAdapter extends BaseAdapter {
    /**
     * Entry i belongs to course i; null when courseList was null or empty at construction, and
     * never resized afterwards.
     */
    List<Boolean> checkedStates;
    final BuyCourseFragment fragment;

    public CourseSelectAdapter(BuyCourseFragment fragment) {
        this.fragment = fragment;
        // Every flag starts unchecked.
        if (null != this.fragment.courseList && this.fragment.courseList.size() > 0) {
            this.checkedStates = new ArrayList<>();
            int coursesCount = this.fragment.courseList.size();
            for (int i = 0; i < coursesCount; i++) {
                this.checkedStates.add(false);
            }
        }
    }

    @Override
    public int getCount() {
        return (null != this.fragment.courseList && this.fragment.courseList.size() > 0) ? this.fragment.courseList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are looked up by position in fragment.courseList, so getItem and getItemId return
        // fixed values.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder holder = null;
        if (null == convertView) {
            holder = new CourseViewHolder(fragment);
            // Inflated without a parent; the holder is saved as the view's tag, which
            // CourseItemClickListener reads back.
            convertView = LayoutInflater.from(this.fragment.context).inflate(R.layout.buy_course_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.buy_course_item_select);
            holder.checkBox.setTag(position);
            holder.nameView = (TextView) convertView.findViewById(R.id.buy_course_item_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.buy_course_item_price);
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }

        // Reused views are rebound from the flags, so a recycled checkbox shows this row's state.
        holder.checkBox.setChecked(this.checkedStates.get(position).booleanValue());
        holder.nameView.setText(this.fragment.courseList.get(position).getName());
        holder.priceView.setText(String.valueOf(this.fragment.courseList.get(position).getPrice()) + " U币");
        return convertView;
    }

    public void setItemChecked(int position, boolean checked) {
        this.checkedStates.set(position, checked);
        // Enables okButton whatever the value of checked, so callers that clear items must disable
        // it afterwards.
        this.fragment.okButton.setEnabled(true);
    }

    public boolean isItemChecked(int position) {
        return this.checkedStates.get(position).booleanValue();
    }

    public boolean isAllChecked() {
        if (null != this.checkedStates && this.checkedStates.size() > 0) {
            for (Boolean b: this.checkedStates) {
                if (!b) {
                    return false;
                }
            }
        }
        // Also returns true when there are no flags.
        return true;
    }

    public Iterator<Boolean> getCheckedIterator() {
        // Flags come in course order; callers keep a counter alongside to use as the course index.
        return this.checkedStates.iterator();
    }
}
