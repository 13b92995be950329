package com.sydedor.commonschool.question;

import android.support.v4.view.ViewPager;

class QuestionListPageChangeListener implements ViewPager.OnPageChangeListener {
    final QuestionListSimpleFragment fragment;

QuestionListPageChangeListener(QuestionListSimpleFragment fragment) {
        this.fragment = fragment;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
        // The title counter is one-based, so page 0 shows 1, followed by "question details". With
        // zero pages the raw index is used.
        fragment.toolbar.setTitle (((fragment.adapter. getCount () == 0 ? arg0 : arg0 + 1))+ "题目详情");
            fragment.currentItem = arg0;

        }
    }
