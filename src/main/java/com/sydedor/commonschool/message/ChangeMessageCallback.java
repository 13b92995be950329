/*
 * Handles the response to a change request sent by SystemMessageFragment.changeMessage, with type
 * telling which change was asked for. For type "3" it marks the message at the fragment's
 * clickedPosition as read and greys the three text views of the clicked row v at once. For type
 * "1" it empties the shared message list and shows the no-data view. A failure logs the response
 * and shows it in a toast.
 */
package com.sydedor.commonschool.message;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

class ChangeMessageCallback extends JsonResponseHandler {
	/**
	 * Fragment whose messages, adapter and views are changed in place.
	 */
	final SystemMessageFragment fragment;
	/**
	 * The same value changeMessage used to pick the request path: "1" for the del path, any other
	 * value for the read path.
	 */
	final String type;
	/**
	 * Row view of the clicked message; null for the type "1" request, and only touched when type
	 * is "3".
	 */
	final View v;

	ChangeMessageCallback(SystemMessageFragment fragment, String type, View v) {
		this.fragment = fragment;
		this.type = type;
		this.v = v;
	}

	@Override
	public void onBusinessFailure(int statusCode, Header[] headers, String response,
			Throwable throwable) {
		Logger.error(SystemMessageFragment.TAG4,
				"changeMessage->onFailure->" + response);
		Toast.makeText(fragment.context, response, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBusinessSuccess(int statusCode, Header[] headers, String response,
			String message) {
		Logger.error(SystemMessageFragment.TAG4,
				"changeMessage->onSuccess->" + response);
		if (type.equals("3")) {
			// MessageClickListener set clickedPosition before sending the request, so it names the
			// row whose view is v.
			fragment.messages.get(fragment.clickedPosition).setIsRead("1");
			TextView typeView = (TextView) v
					.findViewById(R.id.sysmessage_item_type);
			TextView contentView = (TextView) v
					.findViewById(R.id.sysmessage_item_content);
			TextView dateView = (TextView) v
					.findViewById(R.id.sysmessage_item_date);
			typeView.setTextColor(fragment.getResources().getColor(R.color.hintcolor));
			contentView.setTextColor(fragment.getResources().getColor(R.color.hintcolor));
			dateView.setTextColor(fragment.getResources().getColor(R.color.hintcolor));
		}
		if (type.equals("1")) {
			// Clearing the list and handing it back, with footer and load-more off, leaves the
			// list showing zero rows.
			fragment.messages.clear();
			fragment.adapter.setItems(fragment.messages);
			fragment.adapter.setLoadMoreEnabled(false);
			fragment.adapter.setShowFooter(false);
			fragment.adapter.notifyDataSetChanged();
			fragment.noDataView.setVisibility(View.VISIBLE);
			Toast.makeText(fragment.context, "", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccessMessage(int statusCode, Header[] headers, String response) {
		Logger.error(SystemMessageFragment.TAG4,
				"changeMessage->onError->" + response);
	}

}
