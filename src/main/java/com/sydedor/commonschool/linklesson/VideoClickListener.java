/*
 * Opens the course video for the current question. While the exercise is unfinished, the video id
 * comes from the current page's cached question; once it is finished, it comes from the activity's
 * video id list by page index. An empty or "0" id shows a notice toast instead.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sydedor.commonschool.model.LinklessonQuestionList;
import com.sydedor.ilg.R;

class VideoClickListener implements View.OnClickListener
{
	final DoExerciseActivity activity;

	VideoClickListener(DoExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Stays empty when no id is found, which leads to the notice.
		String vid = "";

		if (!activity.exerciseStatus
				.equals("EXERCISE_FINSH"))
		{
			LinklessonQuestionList mLinkLessQuestionList = activity.pagerAdapter
					.getQuestionCache().get(activity.currentItem);
			if (mLinkLessQuestionList != null)
			{
				// 映射 问题，视频的Id
				vid = mLinkLessQuestionList.getVideo_id();
			}
		} else
		{
			if (activity.videoIdList != null)// 已经做完的问题
			{
				// 根据position查询video_id集合
				vid = activity.videoIdList.get(activity.currentItem);
			}
		}
		if (!"".equals(vid)&& !"0".equals(vid))
		{
			Intent mIntent = new Intent(activity,
					PlayCourseActivity.class);
			mIntent.putExtra("video_id", vid);
			mIntent.putExtra("section_id",
					activity.sectionId);
			mIntent.putExtra("course_id",
					activity.courseId);
			// currentItem is zero-based, so the first question is sent as 1.
			mIntent.putExtra(
					"QUESTION_NUMBER",
					activity.currentItem + 1);
			activity.startActivity(mIntent);
		} else
		{
			Toast.makeText(
					activity,
					activity.getResources().getString(
							R.string.video_notice),
					Toast.LENGTH_LONG).show();
		}
	}
}
