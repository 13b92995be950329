/*
 * Applies the result of a course-list request to an AlreadyBoughtCourseListActivity, branching on
 * whether the request was a "pre" load from the top or a later page. On a "pre" load the
 * activity's adapter is emptied and the swipe indicator stopped. On a later page, load-more is
 * switched off and the activity's loading flag is cleared so another page request can be issued.
 * Both failure and message replies put the server text into the no-data view on a "pre" load.
 * Success adds the parsed courses and shows placeholder text when the adapter ends up empty.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.AlreadyBoughtCourseModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class AlreadyBoughtCourseResponseHandler extends JsonResponseHandler {
    final AlreadyBoughtCourseListActivity activity;
    /**
     * The value "pre" selects the top-of-list branch in every callback; any other value is handled
     * as a page added below the existing items.
     */
    final String loadType;
    /**
     * Compared only against "1": on a "pre" success it also turns load-more off, and on an empty
     * result it picks which of the two placeholder texts is shown.
     */
    final String firstPage;

    AlreadyBoughtCourseResponseHandler(AlreadyBoughtCourseListActivity activity, String loadType, String firstPage) {
        this.activity = activity;
        this.loadType = loadType;
        this.firstPage = firstPage;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String error_msg, Throwable throwable) {
        if ("pre".equals(loadType)) {
            activity.adapter.clearCourses();
            activity.refreshLayout.setRefreshing(false);
            activity.noDataView.setVisibility(View.VISIBLE);
            activity.noDataView.setText(error_msg);
        } else {
            // On a failed page, load-more is disabled but its flag is set true, whereas success
            // sets it false; clearing loading lets the activity start another request.
            activity.adapter.setLoadMoreEnabled(false);
            activity.adapter.setLoadMore(true);
            activity.loading = false;
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String error_msg, String data) {
        Logger.error(AlreadyBoughtCourseListActivity.TAG, "getCourseList->onSuccess->" + error_msg);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        AlreadyBoughtCourseModel courseModel = gson.fromJson(error_msg, AlreadyBoughtCourseModel.class);
        activity.noDataView.setVisibility(View.GONE);
        if ("pre".equals(loadType)) {
            activity.adapter.clearCourses();
            activity.refreshLayout.setRefreshing(false);
            if ("1".equals(firstPage)) {
                activity.adapter.setLoadMoreEnabled(false);
                activity.adapter.setLoadMore(false);
            }
        } else {
            activity.adapter.setLoadMoreEnabled(false);
            activity.adapter.setLoadMore(false);
            activity.loading = false;
        }
        activity.adapter.addCourses(courseModel.getData());
        activity.adapter.notifyDataSetChanged();
        // Checked after the new courses are added, so the placeholder appears only when the
        // adapter reports zero items in total, not merely when this page was empty.
        if (activity.adapter.getItemCount() == 0) {
            activity.noDataView.setVisibility(View.VISIBLE);
            if ("1".equals(firstPage)) {
                activity.noDataView.setText("没有找到您想要的课程");
            } else {
                activity.noDataView.setText("暂无已购买的课程~");
            }
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String msg) {
        if ("pre".equals(loadType)) {
            activity.adapter.clearCourses();
            activity.refreshLayout.setRefreshing(false);
            activity.noDataView.setVisibility(View.VISIBLE);
            activity.noDataView.setText(msg);
        } else {
            activity.adapter.setLoadMoreEnabled(false);
            activity.adapter.setLoadMore(true);
            activity.loading = false;
        }
        activity.adapter.notifyDataSetChanged();
    }
}
