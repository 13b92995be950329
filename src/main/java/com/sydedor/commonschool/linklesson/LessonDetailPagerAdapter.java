/*
 * Pager adapter for a three-tab lesson detail screen titled 课程, 简介 and 评论. getItem builds a fresh
 * CommentFragment for every position, so all three tabs get the same kind of page, and
 * FragmentStatePagerAdapter may destroy and re-request them as the user swipes.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class LessonDetailPagerAdapter extends FragmentStatePagerAdapter
{
    final LessonDetailActivity activity;
    LessonDetailPagerAdapter(LessonDetailActivity a, FragmentManager fm) {
        super(fm);
        activity = a;
    }

    @Override
    public Fragment getItem(int position)
    {
            return new CommentFragment();
    }

    @Override
    public int getCount()
    {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        switch (position)
        {
            case 0:
                return "课程";
            case 1:
                return "简介";
            case 2:
                return "评论";
            default:
                // Positions outside 0–2 fall back to the superclass title; getCount keeps them
                // from occurring.
                return super.getPageTitle(position);
        }
    }
}
