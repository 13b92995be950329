package com.sydedor.commonschool.personalsetting;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh: asks for the first page again ("" = replace the list).
 */
class TradeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TradeInfoListActivity activity;

    TradeRefreshListener(TradeInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.adapter.setLoadingMore(false);
        activity.adapter.notifyDataSetChanged();
        activity.loadTrades("0", "");
    }
}
