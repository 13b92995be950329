/*
 * Takes row clicks from CollectItemViewHolder with the row's bound position; ItemDetailsListener
 * implements it.
 */
package com.sydedor.commonschool.collect;

import android.view.View;

public interface CollectItemClickListener {
	public void onItemClick(View v, int position);
}
