/*
 * Keeps the large-image counter in step with the pager.
 */
package com.sydedor.commonschool.videoinformation;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final VideoNotesLargeImageActivity activity;

  ImagePageChangeListener(VideoNotesLargeImageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public void onPageScrolled(int paramInt1, float value, int paramInt2)
  {
  }

  @Override
  public void onPageSelected(int paramInt)
  {
    // The sum 1 + paramInt is computed as an integer before the string is joined. Selecting page
    // index 2 of 5 images shows "3/5".
    this.activity.counterText.setText(1 + paramInt + "/" + this.activity.imageUrls.size());
  }
}
