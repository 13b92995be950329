/*
 * Handles the task state reply requested by ClickReceiver for a homework push and opens the
 * matching screen. The reply's data field is itself a JSON string, so it is parsed a second time
 * to read task_state. State 1 opens the homework exercise with fields copied from the original
 * push message, and any other state opens the practice report for the answer card in argv2. The
 * four-argument override only logs.
 */
package com.sydedor.commonschool.receiver;

import android.content.Context;
import android.content.Intent;

import com.b.a.a.ah;
import com.sydedor.commonschool.question.DoHomeworkExerciseActivity;
import com.sydedor.commonschool.question.PracticeReportActivity;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取任务状态
 */
class TaskStatusCallback extends ah {
    final Context context;
    final JSONObject taskInfo;
    final ClickReceiver receiver;

    TaskStatusCallback(ClickReceiver receiver, Context context, JSONObject taskInfo) {
        this.receiver = receiver;
        this.context = context;
        this.taskInfo = taskInfo;
    }

    @Override
    public void a(int statusCode, Header[] headers, String response, Throwable error) {
        Logger.error(ClickReceiver.TAG, "getTaskStatus->onFailure->" + response);
    }

    @Override
    public void a(int statusCode, Header[] headers, String response) {
        Logger.error(ClickReceiver.TAG, "getTaskStatus->onSuccess->" + response);
        JSONObject result;
        try {
            result = new JSONObject(response);
            if (result.has("data")) {
                // data holds a JSON string rather than an object, so it is parsed again; a reply
                // without data opens nothing.
                result = new JSONObject(result.getString("data"));
                String taskState = result.getString("task_state");
                Intent intent = new Intent();
                if (taskState.equals("1")) {
                    intent = new Intent(context, DoHomeworkExerciseActivity.class);
                    // Each of these push fields must be present; a missing one raises
                    // JSONException, which is caught, and nothing is opened.
                    intent.putExtra("QUESTION_COUNT", taskInfo.getString("item_num"));
                    intent.putExtra("EXERCISE_NAME", taskInfo.getString("task_name"));
                    intent.putExtra("TITLE_TYPE", taskInfo.getString("task_name"));
                    intent.putExtra("ANSWER_CARD_ID", taskInfo.getString("argv2"));
                    intent.putExtra("TASK_ID", taskInfo.getString("argv1"));
                    intent.putExtra("IS_DISPLAY", taskInfo.getString("isDisplay"));
                    intent.putExtra("SUBJECT_ID", taskInfo.getString("subject_id"));
                    intent.putExtra("PAGR_GROM", taskInfo.getString("prof_type"));
                } else {//报告
                    intent = new Intent(context, PracticeReportActivity.class);
                    intent.putExtra("ANSWER_CARD_ID", taskInfo.getString("argv2"));
                    // REPORT_STATUS is true only for state 2; any other state except 1, such as 3,
                    // gives false.
                    if (taskState.equals("2")) {
                        intent.putExtra("REPORT_STATUS", true);
                    } else {
                        intent.putExtra("REPORT_STATUS", false);
                    }
                }
                // NEW_TASK is required to start an activity from a context that is not an
                // activity, as here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
