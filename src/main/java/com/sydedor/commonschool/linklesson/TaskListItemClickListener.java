/*
 * Routes a tapped task-list entry. Video entries open PlayCourseActivity with the video, course
 * and section ids as strings, and other entries open an exercise through
 * TaskListActivity.openExercise.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.widget.Toast;

import com.sydedor.commonschool.model.TaskListData;
import com.sydedor.ilg.R;

class TaskListItemClickListener implements TaskListItemListener {

    final TaskListActivity activity;

    TaskListItemClickListener(final TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskClick(TaskListData data) {
        if (data.isVideo()) {
            Intent intent = new Intent();
            intent.setClass(activity, PlayCourseActivity.class);
            intent.putExtra("video_id", String.valueOf(data.getId()));
            intent.putExtra("course_id", String.valueOf(activity.courseId));
            intent.putExtra("section_id", String.valueOf(activity.sectionId));
            intent.putExtra("name", data.getName());
            // An id of 0 shows the video_notice string instead of launching; the intent is built
            // either way but started only for a non-zero id.
            if (data.getId() == 0) {
                Toast.makeText(activity, activity.getResources().getString(R.string
                        .video_notice), Toast.LENGTH_SHORT).show();
            } else {
                activity.startActivity(intent);
            }
        } else {
            // An exercise with an item number of 0 shows a toast and opens nothing.
            if (data.getItem_number() == 0) {
                Toast.makeText(activity,
                        "正在绞尽脑汁出题中...", Toast.LENGTH_SHORT).show();
            } else {
                activity.openExercise(data, "");
            }
        }
    }
}
