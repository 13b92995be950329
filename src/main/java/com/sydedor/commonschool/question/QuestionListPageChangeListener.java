/*
 * Keeps the fragment's toolbar title and currentItem in step with the selected page; the scroll
 * callbacks do nothing.
 */
package com.sydedor.commonschool.question;

import android.support.v4.view.ViewPager;

class QuestionListPageChangeListener implements ViewPager.OnPageChangeListener {
    final QuestionListSimpleFragment fragment;

QuestionListPageChangeListener(QuestionListSimpleFragment fragment) {
        this.fragment = fragment;
        }

        @Override
        public void onPageScrollStateChanged(int statusCode) {

        }

        @Override
        public void onPageScrolled(int statusCode, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int statusCode) {
        // The number is the raw index when the adapter is empty and one-based otherwise: index 2
        // shows 3, followed by the fixed suffix.
        fragment.toolbar.setTitle (((fragment.adapter. getCount () == 0 ? statusCode : statusCode + 1))+ "题目详情");
            fragment.currentItem = statusCode;

        }
    }
