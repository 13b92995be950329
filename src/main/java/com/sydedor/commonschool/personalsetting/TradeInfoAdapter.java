/*
 * Lists trade records in a RecyclerView with a load-more footer from LoadMoreAdapter. A record
 * whose id is "0" is a date header drawn with TimeViewHolder, and every other record is a trade
 * row drawn with TradeViewHolder with its name, time and amount. Amounts that contain a minus sign
 * show red, and the others show green with a leading plus. The divider under a trade row is hidden
 * when that row ends a date group.
 */
package com.sydedor.commonschool.personalsetting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.adapter.LoadMoreAdapter;
import com.sydedor.commonschool.model.TradeInfo;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class TradeInfoAdapter extends LoadMoreAdapter {
    private Context context;
    private List<TradeInfo> trades=new ArrayList<TradeInfo>();
    private boolean hasMore =false;

    public TradeInfoAdapter(Context context) {
        this.context = context;
    }

    public void setTrades(List<TradeInfo> trades) {
        this.trades = trades;
    }

    public void setHasMore(boolean hasMore){
        this.hasMore = hasMore;
    }

    /** Shows (true) or hides (false) the loading footer. */
    public void setLoadingMore(boolean loadingMore) {
        // One flag drives both the base class's load-more state and the footer reported by
        // hasFooter.
        setLoadMoreEnabled(loadingMore);
        setHasMore(loadingMore);
    }

    @Override
    public boolean hasFooter() {
        return hasMore;
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // getContentViewType gives -1 only for header records; every other type is a position, so
        // all trade rows take the else branch.
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mytask_time_item, null);
            viewHolder = new TimeViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mytrade_info_item, null);
            viewHolder = new TradeViewHolder(this, view);
        }
        return viewHolder;
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A row ends its group when it is the last row, a header, or followed by a header; in
        // trade, trade, header, the second trade ends its group. Short-circuiting reads position+1
        // only when position is not the last index.
        boolean isLastOfGroup = (position == trades.size() - 1
                || "0".equals(trades.get(position).getId()))
                || "0".equals(trades.get(position+1).getId());
        if ("0".equals(trades.get(position).getId())) {
            TimeViewHolder tvh = (TimeViewHolder) holder;
            String date = trades.get(position).getCreateTime();
            if(date!=null){
                tvh.timeText.setText(date);
            }
        }
        else {
            TradeViewHolder fvh = (TradeViewHolder) holder;
            fvh.nameText.setText(trades.get(position).getInfo());
            fvh.timeText.setText(trades.get(position).getCreateTime());
            fvh.costText.setText(trades.get(position).getAmt());
            // The sign comes from the string itself: "-12.5" stays as it is in red, and "12.5"
            // becomes "+12.5" in green.
            if (trades.get(position).getAmt().contains("-")) {
                fvh.costText.setTextColor(context.getResources().getColor(R.color.trade_info_color_red));
            } else {
                fvh.costText.setTextColor(context.getResources().getColor(R.color.trade_info_color_green));
                fvh.costText.setText("+" + trades.get(position).getAmt());
            }
            if (position == trades.size() - 1 || isLastOfGroup) {
                fvh.infoLine.setVisibility(View.GONE);
            } else {
                fvh.infoLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getBaseItemCount() {
        // A null trade list counts as zero rows.
        return trades == null ? 0 : trades.size();
    }

    @Override
    public int getContentViewType(int position) {
        // Trade rows get their position as view type, so their types differ, but
        // createContentViewHolder treats them all alike.
        return "0".equals(trades.get(position).getId())? -1: position;
    }
}
