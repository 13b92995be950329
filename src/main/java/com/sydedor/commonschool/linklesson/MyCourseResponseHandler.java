package com.sydedor.commonschool.linklesson;

import android.view.View;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.AlreadyBoughtCourseModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

/**
 * One page of "my courses". previousId "0" replaces the list, another id appends; an empty further
 * page leaves the footer saying there are no more.
 */
class MyCourseResponseHandler extends JsonResponseHandler {
    final MyCourseFragment fragment;
    final String previousId;

    MyCourseResponseHandler(MyCourseFragment fragment, String previousId) {
        this.fragment = fragment;
        this.previousId = previousId;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorMsg, Throwable throwable) {
        Logger.error(MyCourseFragment.TAG, "getBought onFailure" + errorMsg);
        showMessage("加载失败，下拉重试");
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String data, String errorMsg) {
        Logger.error(MyCourseFragment.TAG, "getBought onSuccess" + data);
        AlreadyBoughtCourseModel model = fromJson(data, AlreadyBoughtCourseModel.class);
        fragment.loading = false;
        MyCourseFragment.needsRefresh = false;
        fragment.refreshLayout.setRefreshing(false);
        boolean empty = model == null || model.getData() == null || model.getData().isEmpty();
        if ("0".equals(previousId)) {
            fragment.adapter.clearCourses();
            fragment.adapter.setLoadMore(false);
        } else if (empty) {
            fragment.adapter.setLoadMoreEnabled(false);
        } else {
            fragment.adapter.setLoadMore(false);
        }
        if (!empty) {
            fragment.adapter.addCourses(model.getData());
        }
        fragment.adapter.notifyDataSetChanged();
        if (fragment.adapter.getBaseItemCount() == 0) {
            fragment.noDataView.setText("暂无已购买的课程~");
            fragment.noDataView.setVisibility(View.VISIBLE);
        } else {
            fragment.noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String msg) {
        Logger.error(MyCourseFragment.TAG, "getBought onError" + msg);
        showMessage(msg);
    }

    private void showMessage(String message) {
        fragment.loading = false;
        MyCourseFragment.needsRefresh = true;
        fragment.refreshLayout.setRefreshing(false);
        fragment.adapter.setLoadMore(false);
        fragment.adapter.notifyDataSetChanged();
        if (fragment.adapter.getBaseItemCount() == 0) {
            fragment.noDataView.setText(message);
            fragment.noDataView.setVisibility(View.VISIBLE);
        }
    }
}
