/*
 * Callbacks for header control taps and for hot-news taps by news index.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

interface ItemClickListener
{
	void onHeaderClick(View v);
	
	void onHotNewsClick(View v,int position);
}
