/*
 * When a school is picked in the filter popup, points the API base URL at that school's entrance
 * and reloads the task list from the start.
 */
package com.sydedor.commonschool.task;

import android.view.View;
import android.widget.AdapterView;

import com.sydedor.commonschool.api.ApiConfig;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final MyTaskFragment owner;

    SchoolItemClickListener(MyTaskFragment ref) {
        owner = ref;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //保存baseUrl
        ApiConfig.setUdoBaseUrl(owner.filterPopup.getEntrances().get(position).getApiBaseUrl());

        //关闭弹窗
        owner.filterPopup.getPopup().dismiss();

        //重新加载
        owner.adapter.setLoadMoreEnabled(false);
        owner.adapter.setFooterShown(false);
        owner.adapter.notifyDataSetChanged();
        // Type 0 with "0_0" restarts from the first page under the new base URL, the same call the
        // refresh listener makes.
        owner.loadTasks(0, "0_0");
    }
}
