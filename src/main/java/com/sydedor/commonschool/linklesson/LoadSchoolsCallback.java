package com.sydedor.commonschool.linklesson;

import android.view.View;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.DiscoveryItemManager;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

/**
 * Fills the channel list. Every outcome stops the refresh spinner; an empty list or an error shows
 * the no-data text.
 */
class LoadSchoolsCallback extends JsonResponseHandler {
    final ChannelFragment fragment;

    LoadSchoolsCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorMsg, Throwable throwable) {
        Logger.error("FragmentChannel", "getSchool onFailure" + errorMsg);
        showMessage("加载失败，下拉重试");
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String data, String errorMsg) {
        Logger.error("FragmentChannel", "getSchool onSuccess" + data);
        DiscoveryItemManager manager = fromJson(data, DiscoveryItemManager.class);
        fragment.swipeRefresh.setRefreshing(false);
        if (manager == null || manager.getData() == null || manager.getData().isEmpty()) {
            fragment.itemManager = manager;
            fragment.adapter.setItems(null);
            showMessage("暂无频道");
            return;
        }
        fragment.itemManager = manager;
        fragment.adapter.setItems(manager.getData());
        fragment.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String msg) {
        Logger.error("FragmentChannel", "getSchool onError" + msg);
        showMessage(msg);
    }

    private void showMessage(String message) {
        fragment.swipeRefresh.setRefreshing(false);
        if (fragment.adapter.getItemCount() == 0) {
            fragment.emptyView.setText(message);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
