/*
 * Applies the response of a message-list request to SystemMessageFragment. position 0 replaces the
 * list (first load or pull-to-refresh) and position 1 appends the next page; both update page and
 * pageCount from the response. Every outcome sets the no-data view from whether messages is null
 * or empty, then refreshes the adapter. The failure paths also stop the refresh spinner and clear
 * the loading flag, so LoadMoreListener can ask again.
 */
package com.sydedor.commonschool.message;

import android.view.View;

import com.google.gson.Gson;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.MessageList;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class MessageListCallback extends JsonResponseHandler {
	final SystemMessageFragment fragment;
	/**
	 * 0 replaces the list and 1 appends to it; no other value changes the list.
	 */
	final int position;

	MessageListCallback(SystemMessageFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onBusinessFailure(int statusCode, Header[] headers, String response,
			Throwable throwable) {
		Logger.error(SystemMessageFragment.TAG4,
				"get_sys_message->onFailure->" + response);
		if (fragment.messages == null || fragment.messages.size() == 0) {
			fragment.noDataView.setVisibility(View.VISIBLE);
		} else {
			fragment.noDataView.setVisibility(View.GONE);
		}
		fragment.swipeRefreshLayout.setRefreshing(false);
		fragment.adapter.setLoadMoreEnabled(false);
		fragment.loading = false;
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onBusinessSuccess(int statusCode, Header[] headers, String response,
			String message) {
		Logger.error(SystemMessageFragment.TAG4,
				"get_sys_message->onSuccess->" + response);
		MessageList messageList = new Gson().fromJson(response, MessageList.class);
		// LoadMoreListener compares these two values to decide whether another page exists.
		fragment.page = messageList.getData().getPage();
		fragment.pageCount = messageList.getData().getPageCount();
		if (position == 0) {
			fragment.messages.clear();
			fragment.swipeRefreshLayout.setRefreshing(false);
			// The fragment now holds the parsed list itself, which may be null; the checks below
			// treat null like empty.
			fragment.messages = messageList.getData().getData();
		} else if (position == 1) {
			// Example: 15 rows already shown plus a 15-row second page gives 30 rows.
			fragment.messages.addAll(messageList.getData().getData());
			fragment.adapter.setLoadMoreEnabled(false);
			// Cleared here so the next scroll to the end can load another page.
			fragment.loading = false;
		}
		if (fragment.messages == null || fragment.messages.size() == 0) {
			fragment.noDataView.setVisibility(View.VISIBLE);
		} else {
			fragment.noDataView.setVisibility(View.GONE);
		}
		// The adapter gets the list again because the position 0 branch replaced the reference.
		fragment.adapter.setItems(fragment.messages);
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccessMessage(int statusCode, Header[] headers, String response) {
		Logger.error(SystemMessageFragment.TAG4,
				"get_sys_message->onError->" + response);
		if (fragment.messages == null || fragment.messages.size() == 0) {
			fragment.noDataView.setVisibility(View.VISIBLE);
		} else {
			fragment.noDataView.setVisibility(View.GONE);
		}
		fragment.swipeRefreshLayout.setRefreshing(false);
		fragment.adapter.setLoadMoreEnabled(false);
		fragment.loading = false;
		fragment.adapter.notifyDataSetChanged();
	}
}
