/*
 * Opens LessonTabActivity for a tapped course row. The click position is used as an index into the
 * owning fragment's courses list, so that list must match the adapter's rows in order. Nothing
 * happens when the list is null or empty or the entry is null. The intent carries the channel id
 * and the course fields, plus the price as PARAM_PRICE_SCORE for price type 1 only.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.view.View;

import com.sydedor.commonschool.listener.ItemClickListener;
import com.sydedor.commonschool.model.CourseList;

class LessonItemClickHandler implements ItemClickListener
{
    final LessonMainFragment fragment;
    LessonItemClickHandler(LessonMainFragment  f)
    {
        fragment = f;
    }
    @Override
    public void onItemClick(View v, int position)
    {
        if (null != fragment.courses && fragment.courses.size() != 0)
        {
            CourseList.CourseData course = fragment.courses.get(position);

            if (null != course)
            {
                Intent intent = new Intent(fragment.context, LessonTabActivity.class);

                intent.putExtra("PARAM_CHANNEL_ID", fragment.lessonId);

                intent.putExtra("PARAM_COURSE_ID", course.getId());

                intent.putExtra("PARAM_COURSE_NAME", course.getName());

                // Stored as a boolean: only is_bought 1 counts as bought.
                intent.putExtra("PARAM_IS_BOUGHT", 1 == course.getIs_bought());

                intent.putExtra("PARAM_PRICE_TYPE", course.getPrice_type());

                intent.putExtra("PARAM_COURSE_REMOTE_ID", course.getRemote_id());

                if (1 == course.getPrice_type())
                {
                    intent.putExtra("PARAM_PRICE_SCORE", course.getPrice());
                }

                fragment.startActivity(intent);
            }
        }
    }
}
