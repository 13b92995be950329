/*
 * Binds system messages to rows; LoadMoreAdapter calls the content hooks here. Each row shows
 * title, creation time and text, greyed when the message is read. Each row also gets an
 * ItemClickListener that reports its position to onItemClickListener. The footer shows only while
 * the fragment's load-more code has showFooter set.
 */
package com.sydedor.commonschool.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.adapter.LoadMoreAdapter;
import com.sydedor.commonschool.listener.OnItemClickListener;
import com.sydedor.commonschool.model.MessageList;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends LoadMoreAdapter {
	/**
	 * ItemClickListener reads this on every click, so a listener set later still applies to rows
	 * already bound.
	 */
	OnItemClickListener onItemClickListener;
	/**
	 * Starts empty so the count is 0 before the first response.
	 */
	private List<MessageList.Message> items = new ArrayList<MessageList.Message>();
	private boolean showFooter = false;
	private Context context;

	public SystemMessageAdapter(Context context) {
		this.context = context;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setItems(List<MessageList.Message> items) {
		// Keeps the given list itself, so changes the fragment makes to it show after
		// notifyDataSetChanged.
		this.items = items;
	}

	public void setShowFooter(boolean showFooter) {
		this.showFooter = showFooter;
	}

	@Override
	public boolean hasFooter() {
		return showFooter;
	}

	@Override
	public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int contentType) {
		// Every row inflates the same layout; contentType is not used.
		View t = LayoutInflater.from(parent.getContext()).inflate(R.layout.sysmessage_item, null);
		return new MessageViewHolder(this, t);
	}

	@Override
	public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
		MessageViewHolder h = (MessageViewHolder) holder;
		// Both branches set all three colors because a reused holder may still carry the colors of
		// the row it showed before.
		if (items.get(position).getIsRead().equals("1")) {
			h.typeView.setTextColor(context.getResources().getColor(R.color.hintcolor));
			h.dateView.setTextColor(context.getResources().getColor(R.color.hintcolor));
			h.contentView.setTextColor(context.getResources().getColor(R.color.hintcolor));
		} else {
			h.typeView.setTextColor(context.getResources().getColor(R.color.black));
			h.dateView.setTextColor(context.getResources().getColor(R.color.black));
			h.contentView.setTextColor(context.getResources().getColor(R.color.black));
		}
		h.typeView.setText(items.get(position).getTitle());
		String timeStr = items.get(position).getCreateTimes();
		h.dateView.setText(timeStr);
		h.contentView.setText(items.get(position).getText());
		// A new listener is set on each bind so the captured position matches the row now shown.
		h.itemView.setOnClickListener(new ItemClickListener(this, position));
	}

	@Override
	public int getBaseItemCount() {
		return items.size();
	}

	@Override
	public int getContentViewType(int position) {
		return position;
	}
}
