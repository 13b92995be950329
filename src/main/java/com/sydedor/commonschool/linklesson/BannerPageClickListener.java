/*
 * Forwards a tap on one banner page to the owning list adapter's banner callback, with the page
 * index captured when the listener was created.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

class BannerPageClickListener implements View.OnClickListener {
	
	final BannerPagerAdapter pagerAdapter;
	final int position;

    BannerPageClickListener(BannerPagerAdapter pagerAdapter, int position) 
    {
    	this.pagerAdapter = pagerAdapter;
    	this.position = position;
    }

    @Override
    public void onClick(View view) 
    {
        pagerAdapter.adapter.bannerClickListener.onBannerClick(view, position);
    }
}
