package com.sydedor.commonschool.linklesson;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.ilg.R;

/**
 * An early lesson detail screen: three tabs (课程/简介/评论) through LessonDetailPagerAdapter. Nothing in
 * the app starts it; the course tabs screen (LessonTabActivity) took its place.
 */
public class LessonDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new LessonDetailPagerAdapter(this, getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
    }
}
