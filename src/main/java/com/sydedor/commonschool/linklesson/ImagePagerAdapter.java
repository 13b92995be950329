/*
 * Gives each image path or URL its own full-size page. Each page inflates a frame with an
 * ImageView and loads the image with Picasso. Pages are added to the container when created and
 * removed when destroyed, and their entry is also evicted from Picasso's cache.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import java.util.ArrayList;

final class ImagePagerAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<String> imageUrls;

	public ImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	// 返回页面数量
	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated page view itself as the key, so comparing identity
		// is enough.
		return view == object;
	}

	// 设置page布局的内容包含内容及显示图片集合中的图
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added to the container by hand, because
		// instantiateItem must attach the page itself.
		FrameLayout view = (FrameLayout) inflater.inflate(R.layout.course_note_large_image_item,
				null);
		ImageView imageView = (ImageView) view.findViewById(R.id.large_image);
		container.addView(view);
		Logger.debug("CourseNoteLargeImageAdp", "instantiateItem(): Picasso load: " + position);
		if ("浏览图片".equals(CourseNoteLargeImageActivity.title)) {
			Picasso.with(context).load("file://" + imageUrls.get(position))
					.fit()
					.centerCrop()
					.placeholder(R.drawable.load_placeholder)
					.into(imageView);
		} else {
			Picasso.with(context).load(imageUrls.get(position))
					.fit()
					.centerCrop()
					.placeholder(R.drawable.load_placeholder)
					.into(imageView);
		}
		return view;
	}

	// 销毁ImageView资源，回收内存

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the page view, then evicts its entry from Picasso's memory cache.
		container.removeView((View) object);
		Logger.debug("CourseNoteLargeImageAdp", "instantiateItem(): Picasso invalidate: " + position);
		Picasso.with(context).invalidate(imageUrls.get(position));
	}
}
