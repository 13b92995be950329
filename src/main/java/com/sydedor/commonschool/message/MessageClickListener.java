/*
 * Reacts to a tap on a message row. It first marks the message read on the server if needed, then
 * parses the message's customData JSON to pick where to go. prof_type chooses the screen, argv,
 * argv1 and argv2 carry ids, and an ip value can switch the base URL used by later task requests.
 * Other prof_type values, or a JSON error, leave the user on the list.
 */
package com.sydedor.commonschool.message;

import android.content.Intent;
import android.view.View;

import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.listener.OnItemClickListener;
import com.sydedor.commonschool.question.PracticeReportActivity;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.commonschool.videoinformation.VideoDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

class MessageClickListener implements OnItemClickListener {
	final SystemMessageFragment fragment;
	
	MessageClickListener(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View v, int position) {
		// Stored before changeMessage so ChangeMessageCallback can find this row when the read
		// response arrives.
		fragment.clickedPosition = position;
		if (!fragment.messages.get(position).getIsRead().equals("1"))
			fragment.changeMessage(fragment.messages.get(position).get_id(), "3", v);
		String customData = fragment.messages.get(position).getCustomData();
		try {
			String type = "";
			String videoId = "";
			JSONObject job = new JSONObject(customData);
			if (job.has("prof_type")) {
				type = job.getString("prof_type");
			}
			if (job.has("argv")) {
				videoId = job.getString("argv");
			}
			// This runs before the type checks, so a type "21" task-status request below already
			// uses the new base URL.
			if (job.has("ip")) {
				String url = job.getString("ip");
				fragment.setInitUrl(url + "/");
				// The stored value is ApiConfig.udoBaseUrl, whether or not setInitUrl changed it.
				PreferenceUtil.putString(fragment.context,
						"UDO_BASEURL_SP", ApiConfig.udoBaseUrl);
			}

			// argv1 and argv2 are read with getString, so if either is absent a JSONException
			// skips the navigation; by then the mark-read request has already been sent.
			if (type.equals("22") || type.equals("23") || type.equals("26")) {
				Intent intent = new Intent(fragment.context,
						VideoDetailActivity.class);
				intent.putExtra("VIDEO_ID", videoId);
				intent.putExtra("TASK_ID", job.getString("argv1"));
				fragment.startActivity(intent);
			} else if (type.equals("21")) {
				// The whole JSON goes along because TaskStatusCallback reads more of its fields
				// for the homework screen.
				fragment.getTaskStatus(job.getString("argv2"), job);
			} else if (type.equals("27") || type.equals("28")
					|| type.equals("32")) {
				String sysId = job.getString("argv");
				// "27" and "28" open the report with REPORT_STATUS true, and "32" with false; all
				// three pass argv as the answer card id.
				if (type.equals("27") || type.equals("28")) {
					Intent intent = new Intent(fragment.context,
							PracticeReportActivity.class);
					intent.putExtra("ANSWER_CARD_ID", sysId);
					intent.putExtra("REPORT_STATUS", true);
					fragment.startActivity(intent);
				}
				if (type.equals("32")) {
					Intent intent = new Intent(fragment.context,
							PracticeReportActivity.class);
					intent.putExtra("ANSWER_CARD_ID", sysId);
					intent.putExtra("REPORT_STATUS", false);
					fragment.startActivity(intent);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
