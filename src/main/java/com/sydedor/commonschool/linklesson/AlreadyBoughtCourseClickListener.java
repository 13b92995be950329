/*
 * Opens the lesson tab screen for a course the user has already bought, when a row in
 * AlreadyBoughtCourseListActivity is tapped. Each click reads the course from the activity's
 * adapter by position. It points the lesson API base at that course's URL, both in memory and in
 * preferences. It then starts LessonTabActivity with the school, course and bought flag as extras.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.view.View;

import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.AlreadyBoughtCourseModel;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.commonschool.util.StringUtils;

class AlreadyBoughtCourseClickListener implements CourseItemClickListener {
    final AlreadyBoughtCourseListActivity activity;

    AlreadyBoughtCourseClickListener(AlreadyBoughtCourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        AlreadyBoughtCourseModel.AlreadyBoughtCourse item = activity.adapter.getCourseList().get(position);
        // The base is saved under LINK_LESSON_BASEURL_SP as well as set in ApiConfig.
        // ExercisePagerAdapter reads that key back when ApiConfig.linkLessonBase still equals
        // "linklesson".
        ApiConfig.setLinkLessonBase(item.getApiUdoUrl());
        PreferenceUtil.setString(activity, "LINK_LESSON_BASEURL_SP", item.getApiUdoUrl());
        Intent intent = new Intent();
        intent.putExtra("PARAM_CHANNEL_ID", item.getSchoolId());
        // The course id extra is sent only when the local id is non-empty. It must then be a
        // decimal integer string, or parseInt throws NumberFormatException and no screen opens.
        if (!StringUtils.isEmpty((Object) item.getLocalId())) {
            intent.putExtra("PARAM_COURSE_ID", Integer.parseInt(item.getLocalId()));
        }
        intent.putExtra("PARAM_COURSE_NAME", item.getName());
        intent.putExtra("PARAM_IS_BOUGHT", true);
        intent.setClass(activity, LessonTabActivity.class);
        activity.startActivity(intent);
    }
}
