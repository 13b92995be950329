/*
 * Keeps the collection toolbar title and the fragment's currentItem in step with the pager; the
 * scroll callbacks do nothing.
 */
package com.sydedor.commonschool.question;

import android.support.v4.view.ViewPager;

import com.sydedor.commonschool.util.Logger;

class CollectPageChangeListener implements ViewPager.OnPageChangeListener {
    final QuestionCollectSimpleFragment fragment;

    CollectPageChangeListener(QuestionCollectSimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int statusCode) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions count from zero, so the title is one-based: selecting position 2 with 7
        // questions shows "3/7题目详情".
        fragment.toolbar.setTitle((position + 1) + "/" + fragment.questionCount + "题目详情");
        // RemoveQuestionHandler reads currentItem for its title.
        fragment.currentItem = position;
        Logger.error(QuestionCollectSimpleFragment.TAG, "onPageSelected11111111111111111111");
    }
}
