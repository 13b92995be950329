/*
 * Feeds the banner ViewPager from the list adapter's banner list. Each page is an inflated item
 * whose image is loaded from the banner logo, and whose taps report that page's index. The
 * ViewPager creates and removes pages through instantiateItem and destroyItem.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.sydedor.ilg.R;

/**
 * Pager adapter for the banner images.
 */
class BannerPagerAdapter extends PagerAdapter 
{
	final LinkLessonAdapter adapter;
	
	public Context context;

    public BannerPagerAdapter(LinkLessonAdapter adapter,Context context) 
    {
    	super();
    	this.adapter = adapter;
        this.context = context;
    }

    @Override
    public int getCount() 
    {
        // A null banner list gives zero pages instead of throwing.
        return adapter.banners == null ? 0 : adapter.banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) 
	{
        // instantiateItem returns the page view itself as its key, so comparing by identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageLayout = inflater.inflate(R.layout.viewpager_item, container, false);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.landing_img_slide);

        // A non-empty logo goes through Picasso with load_placeholder. An empty logo sets the
        // placeholder as the background directly.
        if (adapter.banners.get(position).getLogo().length() > 0) {
            Picasso.with(context).load(adapter.banners.get(position).getLogo()).fit().centerCrop()
                    .placeholder(R.drawable.load_placeholder)
                    .into(imageView);
        } else {
            imageView.setBackgroundResource(R.drawable.load_placeholder);
        }

        container.addView(imageLayout);
        // Each page gets its own listener, which holds that page's position.
        imageLayout.setOnClickListener(new BannerPageClickListener(this, position));
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The inflated item's root must be a RelativeLayout, or this cast throws.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so a replaced banner list shows at once.
        return POSITION_NONE;
    }
}
