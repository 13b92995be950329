/*
 * Callback for a tap on the banner page at the given position.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

interface BannerClickListener
{
	void onBannerClick(View v,int position);
}
