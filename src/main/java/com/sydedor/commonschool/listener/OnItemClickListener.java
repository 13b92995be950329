package com.sydedor.commonschool.listener;

import android.view.View;

/**
 * Receives the clicked row view and its position in the list.
 */
public interface OnItemClickListener {
	public void onItemClick(View v, int position);
}
