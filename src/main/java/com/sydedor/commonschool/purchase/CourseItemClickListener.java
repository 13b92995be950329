/*
 * Toggles a course row when it is tapped, then brings BuyCourseFragment's shared state into line:
 * adapter flags, the select-all checkbox, totalPrice, selectedCourseIds, the amount text and the
 * OK button. A full selection is charged the channel price; a partial one is charged the sum of
 * the checked course prices, recomputed from all rows.
 */
package com.sydedor.commonschool.purchase;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class CourseItemClickListener implements AdapterView.OnItemClickListener {
    final BuyCourseFragment fragment;
    CourseItemClickListener(BuyCourseFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        // Rows without a CourseViewHolder tag are ignored.
        CourseViewHolder holder = (CourseViewHolder) convertView.getTag();
        if (null != holder) {
            // The row's checkbox is flipped first and its new state written to the adapter, so the
            // totals below see it.
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            this.fragment.adapter.setItemChecked(position, holder.checkBox.isChecked());
            if (holder.checkBox.isChecked()) {
                if (this.fragment.adapter.isAllChecked()) {
                    this.fragment.selectAllCheckBox.setChecked(true);
                    this.fragment.totalPrice = this.fragment.courseInfo.getChannel_price();
                } else {
                    this.fragment.totalPrice = 0;
                    // Walks every course and rebuilds both the total and the id list from the
                    // adapter flags: checked prices 30 and 20 give 50.
                    int selectedCount = this.fragment.courseList.size();
                    if (null == this.fragment.selectedCourseIds) {
                        this.fragment.selectedCourseIds = new ArrayList<>();
                    } else {
                        this.fragment.selectedCourseIds.clear();
                    }
                    for (int i = 0; i < selectedCount; i++) {
                        if (this.fragment.adapter.isItemChecked(i)) {
                            this.fragment.totalPrice += this.fragment.courseList.get(i).getPrice();
                            this.fragment.selectedCourseIds.add(this.fragment.courseList.get(i).getId());
                        }
                    }
                }

                // A nonzero total turns OK back on if it was off.
                if (this.fragment.totalPrice != 0 && !this.fragment.okButton.isEnabled()) {
                    this.fragment.okButton.setEnabled(true);
                }

            } else {
                // Unchecking any row ends a full selection, so select-all is cleared and the total
                // falls back to the per-course sum.
                if (this.fragment.selectAllCheckBox.isChecked()) {
                    this.fragment.selectAllCheckBox.setChecked(false);
                }

                this.fragment.totalPrice = 0;
                int selectedCount = this.fragment.courseList.size();
                if (null == this.fragment.selectedCourseIds) {
                    this.fragment.selectedCourseIds = new ArrayList<>();
                } else {
                    this.fragment.selectedCourseIds.clear();
                }
                for (int i = 0; i < selectedCount; i++) {
                    if (this.fragment.adapter.isItemChecked(i)) {
                        this.fragment.totalPrice += this.fragment.courseList.get(i).getPrice();
                        this.fragment.selectedCourseIds.add(this.fragment.courseList.get(i).getId());
                    }
                }

                // Once the remaining total is 0, OK is turned off.
                if (0 == this.fragment.totalPrice && this.fragment.okButton.isEnabled()) {
                    this.fragment.okButton.setEnabled(false);
                }
            }
            this.fragment.toPayText.setText(String.valueOf(this.fragment.totalPrice) + " U币");
        }
    }
}
