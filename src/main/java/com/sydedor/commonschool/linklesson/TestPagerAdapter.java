/*
 * Lists test papers on top of LoadMoreAdapter: pagerItems supply the rows, and each row shows the
 * paper name and a record icon. A footer appears only while the loading flag is set. Clicks pass
 * through TestPagerViewHolder to the listener kept here.
 */
package com.sydedor.commonschool.linklesson;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.adapter.LoadMoreAdapter;
import com.sydedor.commonschool.listener.ItemClickListener;
import com.sydedor.commonschool.model.PagerList;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing the test papers.
 */
public class TestPagerAdapter extends LoadMoreAdapter {

    private List<PagerList.PagerData> pagerItems = new ArrayList<PagerList.PagerData>();

    private boolean loading = false;

    ItemClickListener listener;

    /**
     * Replaces the list reference without notifying, so callers must refresh the adapter
     * themselves.
     */
    public void setPagerItems(List<PagerList.PagerData> pagerItems) {
        this.pagerItems = pagerItems;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean hasFooter() {
        return loading;
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.test_pager_item, parent, false);
        return new TestPagerViewHolder(this, view);
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        TestPagerViewHolder h = (TestPagerViewHolder) holder;
        PagerList.PagerData pagerInfo = pagerItems.get(position);
        h.titleView.setText(pagerInfo.getName());

        // The icon is visible only when last equals "1"; INVISIBLE keeps its space so the rows
        // stay aligned.
        if (pagerInfo.getLast().equals("1")) {
            h.recordIcon.setVisibility(View.VISIBLE);
        } else {
            h.recordIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getBaseItemCount() {
        return pagerItems.size();
    }

    /**
     * Returns the position itself as the view type, so each row gets its own type;
     * createContentViewHolder ignores it and always inflates test_pager_item.
     */
    @Override
    public int getContentViewType(int position) {
        return position;
    }
}
