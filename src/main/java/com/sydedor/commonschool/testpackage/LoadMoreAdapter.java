/*
 * Adds an optional footer row after the data items and tracks whether it shows a loading spinner
 * or a no-more message. Subclasses supply the item count, item types, item holders and item
 * binding. This class shifts their view types by 2 and reserves Integer.MIN_VALUE for the footer.
 * showLoadingFooter, showNoMoreFooter and hideFooter set two flags and refresh the whole list, and
 * the refresh listeners check isLoadingMore before starting a load.
 */
package com.sydedor.commonschool.testpackage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.fragments.BaseRecyclerAdapter;
import com.sydedor.ilg.R;

public abstract class LoadMoreAdapter extends BaseRecyclerAdapter {

    /**
     * The footer is drawn as loading only when both flags are true; footerVisible alone decides
     * whether the extra row exists.
     */
    private boolean loadingMore = false;

    private boolean footerVisible = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Integer.MIN_VALUE) {
            return createFooterViewHolder(parent);
        } else {
            // Undoes the +2 shift from getItemViewType. For example, item type 0 becomes view type
            // 2 and arrives here as 0 again.
            return onCreateItemViewHolder(parent, viewType - 2);
        }
    }

    /**
     * support load more view
     * */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 最后一个要用来显示 FooterView
        if (position == getItemDataCount() && footerVisible
                && Integer.MIN_VALUE == holder.getItemViewType()) {
            // The view type check keeps a holder created for a data row from being cast as a
            // footer.
            bindFooterViewHolder(holder);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 data items with the footer shown give a count of 11, and position 10 is
        // the footer.
        int dataSize = getItemDataCount();
        if (footerVisible) {
            // 多了一个FooterView
            ++dataSize;
        }

        return dataSize;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = Integer.MIN_VALUE;

        if (position == getItemDataCount() && footerVisible) {
            viewType = Integer.MIN_VALUE;
        } else {
            viewType = getItemType(position) + 2;
        }

        return viewType;
    }

    public abstract int getItemType(int position);

    public abstract int getItemDataCount();

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public void hideFooter() {
        this.footerVisible = false;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void showLoadingFooter() {
        footerVisible = true;
        loadingMore = true;
        notifyDataSetChanged();
    }

    public void showNoMoreFooter() {
        footerVisible = true;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public boolean isLoadingMore() {
        // 只有是出现状态并且是加载更多状态，才返回true, 表示在加载中
        return true == footerVisible && true == loadingMore;
    }

    private RecyclerView.ViewHolder createFooterViewHolder(ViewGroup viewGroup) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.listview_footer, viewGroup, false);
        return new FooterViewHolder(view);
    }

    private void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
        if(loadingMore) {

            footerHolder.progressBar.setVisibility(View.VISIBLE);
            footerHolder.footerTitle.setText(R.string.recyclerview_loadmore);
        } else {

            footerHolder.progressBar.setVisibility(View.GONE);
            footerHolder.footerTitle.setText(R.string.recyclerview_noloadmore);
        }
    }
}
