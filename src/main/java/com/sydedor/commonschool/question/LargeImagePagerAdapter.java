/*
 * Pages through a list of image paths, with one FrameLayout holding an ImageView per page, loaded
 * by Picasso with fit, centerCrop and a placeholder. Each path is loaded as a local File or as a
 * URL string, depending on its text, and destroyItem invalidates Picasso's cache entry for that
 * path. The list is held by reference, so the count follows the caller's list.
 */
package com.sydedor.commonschool.question;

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

import java.io.File;
import java.util.ArrayList;

final class LargeImagePagerAdapter extends PagerAdapter {
    private ArrayList<String> imagePaths;
    private Context context;

    public LargeImagePagerAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so notifyDataSetChanged rebuilds all live pages and
        // reloads their images.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.course_note_large_image_item, null);
        final ImageView iv = (ImageView) frameLayout.findViewById(R.id.large_image);

        // The page is attached before Picasso starts loading into its ImageView.
        container.addView(frameLayout);//add contentView to ViewPager

        Logger.debug("CourseNoteLargeImageAdp", "instantiateItem(): Picasso load: " + position);
        // Anything without "http:" or "https:" in it is loaded as a local File path. The rest are
        // passed on as URL strings.
        if (!imagePaths.get (position).contains ("http:") && !imagePaths.get (position).contains ("https:")){
            Picasso.with(context)
                    .load(new File(imagePaths.get(position)))
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.load_placeholder)
                    .into(iv);
        }else{

            Picasso.with(context)
                    .load(imagePaths.get(position))
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.load_placeholder)
                    .into(iv);

        }
        return frameLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

        Logger.debug("CourseNoteLargeImageAdp", "instantiateItem(): Picasso invalidate: " + position);
        // Skips the cache call when the list has shrunk: with 2 paths left and position 2, get(2)
        // would throw.
        if (imagePaths.size() - 1 >= position)
            Picasso.with(context).invalidate (imagePaths.get(position));//invalidate old image
    }
}
