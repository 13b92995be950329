/*
 * Handles a school chosen in the filter popup by switching the API base URL, closing the popup,
 * and then reloading the subjects.
 */
package com.sydedor.commonschool.topic;

import android.view.View;
import android.widget.AdapterView;

import com.sydedor.commonschool.api.ApiConfig;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final WrongTopicFragment fragment;

    FilterItemClickListener(WrongTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the popup's entrance list, so the list view must show its
        // entries in that same order.
        ApiConfig.setUdoBaseUrl(fragment.filterPopup.getEntrances().get(position).getApiBaseUrl());
        fragment.filterPopup.getPopup().dismiss();
        fragment.loadWrongSubjects(fragment.rootView);

    }
}
