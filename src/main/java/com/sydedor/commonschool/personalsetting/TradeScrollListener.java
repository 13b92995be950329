package com.sydedor.commonschool.personalsetting;

import android.support.v7.widget.LinearLayoutManager;

import com.sydedor.commonschool.fragments.EndlessScrollListener;
import com.sydedor.commonschool.model.TradeInfo;

/**
 * At the end of the list: shows the loading footer and, unless a page is already on its way,
 * asks for the records after the last one shown (date header rows, id "0", are no cursor).
 */
class TradeScrollListener extends EndlessScrollListener {
    final TradeInfoListActivity activity;

    TradeScrollListener(TradeInfoListActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        String lastId = null;
        for (TradeInfo trade : activity.tradeInfos) {
            if (!"0".equals(trade.getId())) {
                lastId = trade.getId();
            }
        }
        if (lastId == null || activity.loading) {
            return;
        }
        activity.adapter.setLoadingMore(true);
        activity.adapter.notifyDataSetChanged();
        activity.loading = true;
        activity.loadTrades(lastId, "more");
    }
}
