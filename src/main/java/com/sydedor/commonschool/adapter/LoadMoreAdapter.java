/*
 * Adds an optional footer row after the content rows of a RecyclerView adapter, showing a spinner
 * with a load-more message, or a no-more message, depending on a flag. Subclasses supply the
 * content count, types and holders. This class reserves Integer.MIN_VALUE as the footer type and
 * adds 2 to each content type, then removes that offset before asking a subclass to create a
 * content holder.
 */
package com.sydedor.commonschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.fragments.BaseRecyclerAdapter;
import com.sydedor.ilg.R;

public abstract class LoadMoreAdapter extends BaseRecyclerAdapter {
    /**
     * Read only when the footer is bound, so a change shows once the footer row is bound again.
     */
    private boolean loadMoreEnabled = false;

    /**
     * 设置是否启用加载更多功能
     */
    public void setLoadMoreEnabled(boolean enabled){
        this.loadMoreEnabled = enabled;
    }

    private boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public abstract int getContentViewType(int position);
    public abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, final int viewType);
    public abstract void bindContentViewHolder(RecyclerView.ViewHolder holder, int position);
    public abstract boolean hasFooter();
    public abstract int getBaseItemCount();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Integer.MIN_VALUE) {
            return createFooterViewHolder(parent);
        } else {
            return createContentViewHolder(parent, viewType - 2);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer takes the slot right after the content, index getBaseItemCount(), matching
        // getItemViewType's footer test, and the holder's own type is checked as well before
        // bindFooterViewHolder casts it.
        if (position == getBaseItemCount() && hasFooter() && holder.getItemViewType() == Integer.MIN_VALUE) {
            bindFooterViewHolder(holder);
        } else {
            bindContentViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        int count = getBaseItemCount();
        return hasFooter() ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 base items and a footer, position 4 gets Integer.MIN_VALUE, while a content type
        // of -1 at position 0 becomes 1.
        return position == getBaseItemCount() && hasFooter() ? Integer.MIN_VALUE
                : getContentViewType(position) + 2;
    }

    private RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listview_footer, parent, false);
        return new FooterViewHolder(view);
    }

    private void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        if (isLoadMoreEnabled()) {
            footerViewHolder.progressBar.setVisibility(View.VISIBLE);
            footerViewHolder.titleView.setText(R.string.recyclerview_loadmore);
        } else {
            footerViewHolder.progressBar.setVisibility(View.GONE);
            footerViewHolder.titleView.setText(R.string.recyclerview_noloadmore);
        }
    }
}
