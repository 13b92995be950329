/*
 * Puts one header row at position 0 ahead of the subclass's content rows, shifting every content
 * position down by one when asking for item types and when binding. The header row's type is -1,
 * which LoadMoreAdapter then offsets like any other content type.
 */
package com.sydedor.commonschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class HeaderAdapter extends LoadMoreAdapter {
    private View headerView;

    /**
     * 设置Header的View
     * @param header HeaderView
     */
    public void setHeaderView(View header){
        this.headerView = header;
    }

    public abstract int getContentItemType(int position);
    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);
    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);
    public abstract int getContentCount();

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, final int viewType) {
        if(viewType==-1) {
            return new HeaderViewHolder(this, headerView);
        }else{
            return createItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header, whose view arrives whole through setHeaderView and is not
        // bound; position 3 binds content item 2.
        if(position>0){
            bindItemViewHolder(holder,position-1);
        }

    }

    @Override
    public int getBaseItemCount() {
        return 1+getContentCount();
    }

    @Override
    public int getContentViewType(int position) {
        return position == 0 ? -1 : getContentItemType(position - 1);
    }
}
