/*
 * Holds one row's content and date TextViews and passes clicks on the whole row to the item
 * listener, with the position the adapter last bound.
 */
package com.sydedor.commonschool.collect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedor.ilg.R;

final class CollectItemViewHolder extends RecyclerView.ViewHolder
		implements View.OnClickListener {
	private TextView contentView;
	private TextView dateView;
	private CollectItemClickListener itemClickListener;
	/**
	 * Updated on each bind; a click before any bind reports 0.
	 */
	int position;

	public CollectItemViewHolder(View v, CollectItemClickListener l) {
		super(v);
		contentView = (TextView) v.findViewById(R.id.collectlist_introduce);
		dateView = (TextView) v.findViewById(R.id.collectlist_date);
		this.itemClickListener = l;
		v.setOnClickListener(this);
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public TextView getContentView() {
		return contentView;
	}

	public TextView getDateView() {
		return dateView;
	}

	@Override
	public void onClick(View v) {
		itemClickListener.onItemClick(v, position);
	}
}
