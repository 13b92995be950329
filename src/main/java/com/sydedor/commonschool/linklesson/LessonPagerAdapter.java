/*
 * Serves a fixed array of prebuilt page views to a ViewPager, with titles[i] naming pages[i].
 */
package com.sydedor.commonschool.linklesson;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class LessonPagerAdapter extends PagerAdapter {

    final String[] titles;
    final ViewGroup[] pages;
    final LessonMainFragment fragment;

    LessonPagerAdapter(final LessonMainFragment fragment, final String[] titles,
                       final ViewGroup[] pages) {
        this.fragment = fragment;
        this.titles = titles;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // The count comes from titles, so pages needs at least as many entries, or instantiateItem
        // throws for the extra positions.
        return titles.length;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final ViewGroup viewGroup = pages[position];
        // The same ViewGroup is reused each time. destroyItem must remove it so it has no parent
        // when it is added again.
        container.addView(viewGroup);
        return viewGroup;
    }

    @Override
    public void destroyItem(final ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object, so an identity comparison is enough.
        return view == object;
    }
}
