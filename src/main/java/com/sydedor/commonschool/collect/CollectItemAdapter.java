/*
 * Shows a CollectItemManager in a RecyclerView through the LoadMoreAdapter base. The base item
 * count is the manager's size, and each row gets the item's content and date. A footer is reported
 * only while loadingMore is set. setManager only swaps the data source, so callers must notify the
 * adapter afterwards, as the activity's refreshList does.
 */
package com.sydedor.commonschool.collect;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.adapter.LoadMoreAdapter;
import com.sydedor.commonschool.model.CollectItemManager;
import com.sydedor.ilg.R;

public class CollectItemAdapter extends LoadMoreAdapter {
	private boolean loadingMore = false;
	private CollectItemManager manager;
	private CollectItemClickListener itemClickListener;

	public CollectItemAdapter(CollectItemManager manager,
							  CollectItemClickListener itemClickListener) {
		this.manager = manager;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getBaseItemCount() {
		return manager.getSize();
	}

	@Override
	public int getContentViewType(int position) {
		return position;
	}

	@Override
	public boolean hasFooter() {
		return loadingMore;
	}

	/**
	 * Set to true by LoadMoreListener before it requests the next page, which turns on the footer
	 * through hasFooter.
	 */
	public void setLoadingMore(boolean loadingMore) {
		this.loadingMore = loadingMore;
	}

	@Override
	public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int type) {
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.mycollectlist_recyclerview_item, parent, false);
		CollectItemViewHolder vh = new CollectItemViewHolder(v, itemClickListener);
		return vh;
	}

	@Override
	public void bindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
		CollectItemViewHolder viewHolder = (CollectItemViewHolder) holder;
		// Holders are recycled, so the position is stored again on every bind; otherwise a click
		// would report the row the holder last showed.
		viewHolder.setPosition(position);
		viewHolder.getContentView().setText(manager.getContent(position));
		viewHolder.getDateView().setText(manager.getDate(position));
	}

	/**
	 * Does not notify observers; without a following notifyDataSetChanged the list keeps drawing
	 * stale rows.
	 */
	public void setManager(CollectItemManager manager) {
		this.manager = manager;
	}
}
