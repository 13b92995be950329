/*
 * Applies a task-list server reply to the owning fragment's shared state: the tasks list, the
 * adapter, the refresh spinner, the loading flag and the no-data text. Type 0 is handled as a
 * reload that empties or replaces the list and stops the refresh spinner. Type 1 is handled as a
 * next page that is appended and that clears the loading flag set by the scroll listener. Each
 * callback ends by notifying the adapter.
 */
package com.sydedor.commonschool.task;

import android.view.View;

import com.google.gson.Gson;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.MyTask;
import com.sydedor.commonschool.model.MyTaskList;
import com.sydedor.commonschool.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

class TaskResponseHandler extends JsonResponseHandler {
    final MyTaskFragment owner;
    /**
     * Only 0 or 1 take a branch; any other value only updates the adapter and, in the two success
     * callbacks, the no-data text.
     */
    final int requestType;

    TaskResponseHandler(MyTaskFragment ref, int type) {
        super();
        owner = ref;
        requestType = type;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String body, Throwable error) {
        Logger.error(owner.logTag, "get_task->onFailure->" + body);
        // A failed reload empties the list and always shows the no-data text, while a failed next
        // page keeps the tasks already loaded.
        if (requestType == 0) {
            owner.tasks.clear();
            owner.swipeRefresh.setRefreshing(false);
            owner.noDataText.setVisibility(View.VISIBLE);
        } else if (requestType == 1) {
            /* 加载更多停止 */
            owner.adapter.setLoadMoreEnabled(false);
            owner.loading = false;
        }
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String body) {
        Logger.error(owner.logTag, "get_task->onError->" + body);
        if (requestType == 0) {
            owner.tasks.clear();
            owner.swipeRefresh.setRefreshing(false);
        } else if (requestType == 1) {
            /* 加载更多停止 */
            owner.adapter.setLoadMoreEnabled(false);
            owner.loading = false;
        }
        // Visibility follows the list after the branch; for example, a type 1 message with 20
        // loaded tasks keeps the text hidden.
        if (owner.tasks == null || owner.tasks.size() == 0) {
            owner.noDataText.setVisibility(View.VISIBLE);
        } else {
            owner.noDataText.setVisibility(View.GONE);
        }
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String body, String msg) {
        Logger.error(owner.logTag, "get_task->onSuccess->" + body);
        Gson gson = new Gson();
        MyTaskList taskList = gson.fromJson(body, MyTaskList.class);
        // A reply without data counts as an empty page.
        List<MyTask> page = taskList.getData() != null ? taskList.getData() : new ArrayList<MyTask>();

        if (requestType == 0) {
            // The old list is cleared before it is replaced, so anything still holding that object
            // also sees it empty.
            owner.tasks.clear();
            owner.swipeRefresh.setRefreshing(false);
            // Replaces the list object rather than refilling it.
            owner.tasks = page;
        } else if (requestType == 1) {
            // For example, 10 loaded tasks plus a page of 10 gives 20; an empty page adds nothing
            // but still stops further loading.
            owner.tasks.addAll(page);
            /* 加载完毕,不再加载 */
            owner.adapter.setLoadMoreEnabled(false);
            owner.adapter.setFooterShown(false);
            owner.loading = false;
        }
        if (owner.tasks == null || owner.tasks.size() == 0) {
            owner.noDataText.setVisibility(View.VISIBLE);
        } else {
            owner.noDataText.setVisibility(View.GONE);
        }
        // Needed after a type 0 reply, because owner.tasks is then a new list object that the
        // adapter does not yet hold.
        owner.adapter.setTasks(owner.tasks);
        owner.adapter.notifyDataSetChanged();
    }
}
