/*
 * Holds one course row's checkbox, name and price views, so reused rows skip view lookups.
 */
package com.sydedor.commonschool.purchase;

import android.widget.CheckBox;
import android.widget.TextView;

class CourseViewHolder {
	public CheckBox checkBox;
	public TextView nameView;
	public TextView priceView;
	final BuyCourseFragment fragment;
	CourseViewHolder(BuyCourseFragment fragment){
		this.fragment = fragment;
	}
}
