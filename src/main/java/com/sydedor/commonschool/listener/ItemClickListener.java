/*
 * Callback that takes the clicked view and an int position.
 */
package com.sydedor.commonschool.listener;

import android.view.View;

public interface ItemClickListener {
	public void onItemClick(View v, int position);
}
