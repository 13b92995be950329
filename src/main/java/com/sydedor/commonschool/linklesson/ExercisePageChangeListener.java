/*
 * Keeps the exercise screen's controls in step with the selected page. It records the current
 * index and updates the page counter. In practice mode it also hides the counter and card icon on
 * the trailing answer-card page, and sets the video button's state from the question's video id.
 * Finished exercises and exams show only a plain counter.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sydedor.commonschool.model.LinklessonQuestionList;
import com.sydedor.commonschool.question.AnswerCardView;
import com.sydedor.ilg.R;

class ExercisePageChangeListener implements ViewPager.OnPageChangeListener
{
	final DoExerciseActivity activity;

	ExercisePageChangeListener(DoExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		// 0：什么都没做  1：开始滑动 2：滑动结束
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// positionOffset:0.0-0.99
	}
	@Override
	public void onPageSelected(int position)
	{
		// VideoClickListener reads currentItem to find the current question.
		activity.currentItem = position;// 当前Item

		if (!activity.exerciseStatus.equals("EXERCISE_FINSH") && !activity.exam)
		{

			// In practice mode the last page is the answer card, not a question: with 6 pages,
			// page 0 shows 1/5.
			activity.pageNumberText.setText((position + 1) + "/"
					+ (activity.pagerAdapter.getCount() - 1));
			
			if (position == activity.pagerAdapter.getCount() - 1)
			{
				activity.pageNumberText.setVisibility(View.GONE);
				activity.cardImageView.setVisibility(View.GONE);
				AnswerCardView mAnswerCardCorveringView = activity.pagerAdapter
						.getFinishView();
				if (mAnswerCardCorveringView != null) {
					// The card listener is attached only when the finish view exists.
					mAnswerCardCorveringView.setListener(activity.answerCardListener);
				}
			} else
			{
				activity.pageNumberText.setVisibility(View.VISIBLE);
				activity.cardImageView.setVisibility(View.VISIBLE);
			}
			if (position < activity.pagerAdapter.getCount() - 1) 
			{
				LinklessonQuestionList questionList = activity.pagerAdapter
						.getQuestionCache().get(activity.currentItem);
				if (questionList != null) 
				{
					String video_id = questionList.getVideo_id();
					// A video id of "0" shows a greyed, disabled button, "-1" hides it, and any
					// other id enables it. A question that is not cached also hides the button.
					if ("0".equals(video_id))
					{
						activity.videoButton.setVisibility(View.VISIBLE);
						activity.videoButton.setRippleColor(activity
								.getResources().getColor(
										R.color.hintcolor));
						activity.videoButton.setEnabled(false);
					} else if ("-1".equals(video_id)) 
					{
						activity.videoButton.setVisibility(View.GONE);
					} else 
					{
						activity.videoButton.setVisibility(View.VISIBLE);
						activity.videoButton
								.setRippleColor(activity
										.getResources()
										.getColor(
												R.color.toolbar_backgroud));
						activity.videoButton.setEnabled(true);
					}

				} else {
					activity.videoButton.setVisibility(View.GONE);
				}

			} else
			{
				activity.videoButton.setVisibility(View.GONE);
			}

		} else
		{
			// These modes have no answer-card page, so the total is the full page count.
			activity.pageNumberText.setText((position + 1) + "/"
					+ activity.pagerAdapter.getCount());
		}
	}
}
