package com.sydedor.commonschool.linklesson;

import android.view.View;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.HotNewsModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

/**
 * One page of HotNewsListActivity. previousId "0" replaces the list, another id appends; an empty
 * further page leaves the footer saying there are no more.
 */
class HotNewsListResponseHandler extends JsonResponseHandler {
    final HotNewsListActivity activity;
    final String previousId;

    HotNewsListResponseHandler(HotNewsListActivity activity, String previousId) {
        this.activity = activity;
        this.previousId = previousId;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorMsg, Throwable throwable) {
        Logger.error(HotNewsListActivity.TAG, "getNews onFailure" + errorMsg);
        showMessage("加载失败，下拉重试");
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String data, String errorMsg) {
        Logger.error(HotNewsListActivity.TAG, "getNews onSuccess" + data);
        HotNewsModel model = fromJson(data, HotNewsModel.class);
        activity.loading = false;
        activity.refreshLayout.setRefreshing(false);
        boolean empty = model == null || model.getData() == null || model.getData().isEmpty();
        if ("0".equals(previousId)) {
            activity.news.clear();
            activity.adapter.setFooter(false);
        } else if (empty) {
            activity.adapter.setLoadMoreEnabled(false);
        } else {
            activity.adapter.setFooter(false);
        }
        if (!empty) {
            activity.news.addAll(model.getData());
        }
        activity.adapter.notifyDataSetChanged();
        if (activity.news.isEmpty()) {
            activity.noDataView.setText("暂无热点");
            activity.noDataView.setVisibility(View.VISIBLE);
        } else {
            activity.noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String msg) {
        Logger.error(HotNewsListActivity.TAG, "getNews onError" + msg);
        showMessage(msg);
    }

    private void showMessage(String message) {
        activity.loading = false;
        activity.refreshLayout.setRefreshing(false);
        activity.adapter.setFooter(false);
        activity.adapter.notifyDataSetChanged();
        if (activity.news.isEmpty()) {
            activity.noDataView.setText(message);
            activity.noDataView.setVisibility(View.VISIBLE);
        }
    }
}
