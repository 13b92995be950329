/*
 * Supplies the pages of a full-screen image pager. Each page inflates a frame holding an
 * ImageView, and Picasso loads the page's URL into it. The inflated frame is both added to the
 * pager and returned as that page's key. On removal the view is dropped and Picasso's cached image
 * for that URL is invalidated.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

final class NoteImagePagerAdapter extends PagerAdapter
{
  private Context context;
  /**
   * The index of each URL matches the pager position, so getCount, instantiateItem and destroyItem
   * all index this list directly.
   */
  private ArrayList<String> imageUrls;

  public NoteImagePagerAdapter(Context paramContext, ArrayList<String> list)
  {
    this.context = paramContext;
    this.imageUrls = list;
  }

  @Override
  public void destroyItem(ViewGroup parent, int paramInt, Object object)
  {
    parent.removeView((View)object);
    Logger.debug("CourseNoteLargeImageAdp", "instantiateItem(): Picasso invalidate: " + paramInt);
    // Invalidating the URL drops the cached bitmap for a page that has left the pager, so
    // revisiting it loads again.
    Picasso.with(this.context).invalidate(this.imageUrls.get(paramInt));
  }

  @Override
  public int getCount()
  {
    return this.imageUrls.size();
  }

  @Override
  public Object instantiateItem(ViewGroup parent, int paramInt)
  {
    // The frame is inflated with no parent and then added by hand, because the pager adapter must
    // attach the view itself.
    FrameLayout localFrameLayout = (FrameLayout)((LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.course_note_large_image_item, null);
    ImageView localImageView = (ImageView)localFrameLayout.findViewById(R.id.large_image);
    parent.addView(localFrameLayout);
    Logger.debug("CourseNoteLargeImageAdp", "instantiateItem(): Picasso load: " + paramInt);
    // fit() waits for the ImageView to be measured and scales the image to that size; centerCrop
    // fills it. The placeholder shows until the image arrives.
    Picasso.with(this.context).load(this.imageUrls.get(paramInt)).fit().centerCrop().placeholder(R.drawable.load_placeholder).into(localImageView);
    return localFrameLayout;
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    // A simple identity check is enough because instantiateItem returns the page view itself as
    // the key.
    return view == object;
  }
}
