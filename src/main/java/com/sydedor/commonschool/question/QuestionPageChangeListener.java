package com.sydedor.commonschool.question;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sydedor.commonschool.model.QuestionItem;
import com.sydedor.commonschool.util.StringUtils;

import java.util.HashMap;

/**
 * Keeps the activity's counter, buttons and timer in step with the selected page.
 */
class QuestionPageChangeListener implements ViewPager.OnPageChangeListener {
    final DoHomeworkExerciseActivity activity;

    QuestionPageChangeListener(DoHomeworkExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The counter is 1-based: page 0 of 10 shows "1/10".
        activity.exerciseCountView.setText((position + 1) + "/" + activity.questionCount);
        activity.currentItem = position;
        HashMap<Integer, QuestionItem> map = activity.pagerAdapter.getQuestionItems();

        // The last pager page is the answer card, not a question. The counter, card icon and
        // buttons are hidden there and the cards are refreshed.
        if (position == activity.pagerAdapter.getCount() - 1) {
            activity.exerciseCountView.setVisibility(View.GONE);
            activity.cardImageView.setVisibility(View.GONE);
            activity.buttonListLayout.setVisibility(View.GONE);
            AnswerCardView view = activity.pagerAdapter.getSubmitPage();
            if (view != null) {
                view.updateCards(activity.answerCards);
            }
        } else {
            activity.exerciseCountView.setVisibility(View.VISIBLE);
            activity.cardImageView.setVisibility(View.VISIBLE);
            activity.buttonListLayout.setVisibility(View.VISIBLE);
            // Per-question state is applied only when a saved answer exists for this position.
            // Otherwise the controls keep their previous state.
            if (map != null && map.get(position) != null) {
                // The wrong-answer button is hidden unless is_error is "0", and shown again on a
                // page whose question is not in the wrong-question book yet.
                if (!"0".equals(map.get(position).getIs_error())) {
                    activity.addWrongButton.setVisibility(View.GONE);
                } else {
                    activity.addWrongButton.setVisibility(View.VISIBLE);
                }
                // Only "1" checks canButton; null, empty or any other value checks cannotButton.
                if (!StringUtils.isEmpty((Object) map.get(position).getSelector_do())
                        && "1".equals(map.get(position).getSelector_do())) {
                    activity.canButton.setChecked(true);
                } else {
                    activity.cannotButton.setChecked(true);
                }
                // Type "1" resumes the timer from the time it holds (a() does nothing while it
                // runs, so moving between two type "1" pages keeps counting). Other types copy the
                // timer's time into currentTime before pausing it with b().
                if ("1".equals(map.get(position).getType())) {
                    activity.timerTextView.a();
                } else {
                    activity.currentTime = activity.timerTextView.getRecordingTime();
                    activity.timerTextView.b();
                }

            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
