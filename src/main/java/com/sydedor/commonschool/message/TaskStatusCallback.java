/*
 * Opens a screen for a type "21" message once its task state arrives. The response's data field is
 * parsed as JSON, and its task_state picks the screen. "1" opens the homework exercise with values
 * copied from the message's JSON, and any other state opens the practice report. Failures are only
 * logged, so the user stays on the list.
 */
package com.sydedor.commonschool.message;

import android.content.Intent;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.question.DoHomeworkExerciseActivity;
import com.sydedor.commonschool.question.PracticeReportActivity;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class TaskStatusCallback extends JsonResponseHandler {
	final SystemMessageFragment fragment;
	/**
	 * The message's customData JSON, the source of every extra passed on.
	 */
	final JSONObject taskJson;
	
	TaskStatusCallback(SystemMessageFragment fragment, JSONObject taskJson) {
		this.fragment = fragment;
		this.taskJson = taskJson;
	}
	
	@Override
	public void onBusinessFailure(int statusCode, Header[] headers, String response,
			Throwable throwable) {
		Logger.error(SystemMessageFragment.TAG4,
				"getTaskStatus->onFailure->" + response);
	}
	
	@Override
	public void onBusinessSuccess(int statusCode, Header[] headers, String response,
			String message) {
		Logger.error(SystemMessageFragment.TAG4,
				"getTaskStatus->onSuccess->" + response);
		try {
			JSONObject statusUrl = new JSONObject(response);
			// Without a data field, nothing is started.
			if (statusUrl.has("data")) {
				// getString also returns an object value as its JSON text, so this parses whether
				// the service sends data as a string or as an object.
				String data = statusUrl.getString("data");
				JSONObject taskData = new JSONObject(data);
				String status = taskData.getString("task_state");
				Intent i = new Intent();
				if (status.equals("1")) {
					i = new Intent(fragment.context,
							DoHomeworkExerciseActivity.class);
					// A missing key here throws JSONException, which is caught below, so no screen
					// opens.
					i.putExtra("QUESTION_COUNT", taskJson.getString("item_num"));
					i.putExtra("EXERCISE_NAME", taskJson.getString("task_name"));
					i.putExtra("TITLE_TYPE", taskJson.getString("task_name"));
					i.putExtra("ANSWER_CARD_ID", taskJson.getString("argv2"));
					i.putExtra("TASK_ID", taskJson.getString("argv1"));
					i.putExtra("IS_DISPLAY", taskJson.getString("isDisplay"));
					i.putExtra("SUBJECT_ID", taskJson.getString("subject_id"));
					i.putExtra("PAGR_GROM", taskJson.getString("prof_type"));
				} else {
					i = new Intent(fragment.context,
							PracticeReportActivity.class);
					i.putExtra("ANSWER_CARD_ID", taskJson.getString("argv2"));
					// "2" shows the report with REPORT_STATUS true; every other state except "1"
					// shows it with false.
					if (status.equals("2")) {
						i.putExtra("REPORT_STATUS", true);
					} else {
						i.putExtra("REPORT_STATUS", false);
					}
				}
				fragment.startActivity(i);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccessMessage(int statusCode, Header[] headers, String response) {
		Logger.error(SystemMessageFragment.TAG4,
				"getTaskStatus->onError->" + response);
	}
}
