/*
 * Finishes a hot-news request started by DiscoveryFragment.loadHotNews. Every callback stops the
 * swipe-refresh indicator, so a pull ends whether or not the server succeeded. On success the body
 * is parsed with Gson into a HotNewsModel and stored on the fragment. Its data is then given to
 * the adapter, the no-data view is hidden and the list is redrawn.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.HotNewsModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

final class HotNewsResponseHandler extends JsonResponseHandler {
    final DiscoveryFragment fragment;

    HotNewsResponseHandler(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorMsg, Throwable throwable) {
        Logger.debug("DiscoveryResponseHandle", "onFailure() = " + errorMsg);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String data, String errorMsg) {
        Logger.debug("DiscoveryResponseHandle", "onSuccess() = " + data);
        com.google.gson.Gson gson = new com.google.gson.Gson();

        // Kept on the fragment as well as passed to the adapter; a successful refresh replaces the
        // earlier model.
        fragment.hotNews = gson.fromJson(data, HotNewsModel.class);
        fragment.adapter.setHotNews(fragment.hotNews.getData());
        fragment.swipeRefreshLayout.setRefreshing(false);
        // Hiding the no-data view here clears any placeholder left from an earlier state once hot
        // news arrives.
        fragment.noDataView.setVisibility(View.GONE);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String errorMsg) {
        Logger.debug("DiscoveryResponseHandle", "onError() = " + errorMsg);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
