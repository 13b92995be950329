/*
 * Applies the reply to a trade-list page request to TradeInfoListActivity. An empty pageTag marks
 * a first-page refresh, which replaces the list and stops the pull-to-refresh spinner. Any other
 * tag marks a load-more page, which appends results, hides the footer and clears the loading flag
 * so another page can be requested. After each outcome the adapter is refreshed, and the empty
 * view is updated on success and error message.
 */
package com.sydedor.commonschool.personalsetting;

import android.view.View;

import com.google.gson.Gson;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.TradeInfoList;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class TradeInfoListCallback extends JsonResponseHandler {
    final TradeInfoListActivity activity;
    final String pageTag;

    TradeInfoListCallback(TradeInfoListActivity activity, String pageTag) {
        this.activity = activity;
        this.pageTag = pageTag;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(TradeInfoListActivity.TAG, "getTradInfoList->onFailure->" + responseString);
        // On failure a refresh empties the list and shows the empty view, while a failed load-more
        // keeps the rows already loaded.
        if ("".equals(pageTag)) {
            activity.tradeInfos.clear();
            activity.refreshLayout.setRefreshing(false);
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.adapter.setLoadingMore(false);
            activity.loading = false;
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String msg) {
        Logger.error(TradeInfoListActivity.TAG, "getTradInfoList->onSuccess->" + responseString);
        Gson gson = new Gson();
        TradeInfoList tradeInfoList = gson.fromJson(responseString, TradeInfoList.class);
        if ("".equals(pageTag)) {
            activity.tradeInfos.clear();
            activity.refreshLayout.setRefreshing(false);
            // The parsed list replaces the field, so tradeInfos may be null if the reply has no
            // data; the null check below covers this for the empty view.
            activity.tradeInfos = tradeInfoList.getData();
        } else {
            activity.tradeInfos.addAll(tradeInfoList.getData());
            activity.adapter.setLoadingMore(false);
            activity.loading = false;
        }
        // For example, a refresh with zero records shows the empty view, while a load-more that
        // appends to ten rows keeps it hidden.
        if (activity.tradeInfos == null || activity.tradeInfos.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
        // The adapter receives the same list object, so later appends show after
        // notifyDataSetChanged.
        activity.adapter.setTrades(activity.tradeInfos);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(TradeInfoListActivity.TAG, "getTradInfoList->onError->" + responseString);
        // Error messages are handled like failures, but the empty view depends on what rows
        // remain.
        if ("".equals(pageTag)) {
            activity.tradeInfos.clear();
            activity.refreshLayout.setRefreshing(false);
        } else {
            activity.adapter.setLoadingMore(false);
            activity.loading = false;
        }
        if (activity.tradeInfos == null || activity.tradeInfos.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
