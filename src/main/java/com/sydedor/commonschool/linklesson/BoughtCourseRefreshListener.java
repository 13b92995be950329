/*
 * On pull-to-refresh in AlreadyBoughtCourseListActivity, load-more is switched off and the list is
 * redrawn before reloading. A non-blank trimmed search text reloads through /account/searchBought
 * with "1" and that text. Otherwise /account/getBought is requested with "0", "0". Both requests
 * pass "pre".
 */
package com.sydedor.commonschool.linklesson;

import android.support.v4.widget.SwipeRefreshLayout;

import com.sydedor.commonschool.util.StringUtils;

class BoughtCourseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AlreadyBoughtCourseListActivity activity;

    BoughtCourseRefreshListener(AlreadyBoughtCourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.adapter.setLoadMoreEnabled(false);
        activity.adapter.setLoadMore(false);
        activity.adapter.notifyDataSetChanged();

        if (!StringUtils.isEmpty((Object) activity.searchText.getText().toString().trim())) {
            activity.requestCourses("1", activity.searchText.getText().toString().trim(), "pre",
                                       "/account/searchBought");
        } else {
            activity.requestCourses("0", "0", "pre", "/account/getBought");
        }
    }
}
