/*
 * Opens the right screen for a tapped task row. Homework that is not done goes to the exercise
 * screen, finished homework goes to its report, and any other type id goes to the video detail
 * screen. The base URL is saved before each navigation, and the exercise and video screens are
 * started for a result.
 */
package com.sydedor.commonschool.task;

import android.content.Intent;
import android.view.View;

import com.sydedor.commonschool.listener.ItemClickListener;
import com.sydedor.commonschool.question.DoHomeworkExerciseActivity;
import com.sydedor.commonschool.question.PracticeReportActivity;
import com.sydedor.commonschool.videoinformation.VideoDetailActivity;

/**
 * 列表点击事件监听接口
 */
class TaskItemClickListener implements ItemClickListener {
    final MyTaskFragment owner;

    TaskItemClickListener(MyTaskFragment ref) {
        owner = ref;
    }

    @Override
    public void onItemClick(View view, int position) {
        /* 保存baseUrl */
        owner.saveBaseUrl();

        //判断是作业还是视频
        if (owner.tasks.get(position).getType_id().equals("1")) {//是作业
            // State "1" means not yet done; any other value, such as "2" or "3", opens the report.
            // The report branch parses item_num with Integer.parseInt, so a non-numeric count
            // throws NumberFormatException there.
            if (owner.tasks.get(position).getTask_state().equals("1")) {
                //判断作业的完成情况，没有完成则跳转到做作业界面
                Intent intent = new Intent(owner.context, DoHomeworkExerciseActivity.class);

                // Passed exactly as getItem_num returns it, whereas the report branch converts it
                // first.
                intent.putExtra("QUESTION_COUNT", owner.tasks.get(position).getItem_num());
                intent.putExtra("EXERCISE_NAME", owner.tasks.get(position).getTask_name());

                // TITLE_TYPE carries the task name, the same value as EXERCISE_NAME.
                intent.putExtra("TITLE_TYPE", owner.tasks.get(position).getTask_name());
                intent.putExtra("ANSWER_CARD_ID", owner.tasks.get(position).getAnswer_id());
                intent.putExtra("TASK_ID", owner.tasks.get(position).getTask_id());
                intent.putExtra("IS_DISPLAY", owner.tasks.get(position).getIs_display());
                intent.putExtra("SUBJECT_ID", owner.tasks.get(position).getSub_id());
                //传递页面来源
                intent.putExtra("PAGR_GROM", "MyTask");
                // Request code 6 is shared with the video branch, so a returned result cannot tell
                // the two apart by code alone.
                owner.startActivityForResult(intent, 6);
            } else {
                //作业已完成，请看报告
                Intent intent = new Intent(owner.context, PracticeReportActivity.class);//这里是作业报告页面

                // The report screen reads the count as an int.
                intent.putExtra("QUESTION_COUNT", Integer.parseInt(owner.tasks.get(position).getItem_num()));
                intent.putExtra("EXERCISE_NAME", owner.tasks.get(position).getTask_name());
                intent.putExtra("TITLE_TYPE", owner.tasks.get(position).getTask_name());
                intent.putExtra("ANSWER_CARD_ID", owner.tasks.get(position).getAnswer_id());
                intent.putExtra("TASK_ID", owner.tasks.get(position).getTask_id());

                // REPORT_STATUS is true only for state "2"; for example, state "3" gives false.
                if (owner.tasks.get(position).getTask_state().equals("2"))

                    intent.putExtra("REPORT_STATUS", true);
                else {
                    intent.putExtra("REPORT_STATUS", false);

                }
                // The report opens with plain startActivity, so no result comes back from it.
                owner.startActivity(intent);
            }
        } else {//否则就是视频
            //跳转到视频详情页面
            Intent intent = new Intent(owner.context, VideoDetailActivity.class);
            // A video needs only its video business id and the task id.
            intent.putExtra("VIDEO_ID", owner.tasks.get(position).getVideo_business_id());
            intent.putExtra("TASK_ID", owner.tasks.get(position).getTask_id());
            owner.startActivityForResult(intent, 6);
        }
    }
}
