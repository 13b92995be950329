/*
 * Applies the course-info response to a CourseListFragment. On success it hides the progress bar
 * and stops the refresh spinner. When the response has sections, it installs them as
 * fragment.sections and as the adapter data, then highlights and reports the resume section that
 * findResumeIndex picks. An empty response keeps any earlier list. Error messages and failures
 * both stop the spinners and show the empty view.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

import com.sydedor.commonschool.model.Section;
import com.sydedor.commonschool.util.Logger;

import java.util.List;

import org.apache.http.Header;

import com.sydedor.commonschool.http.JsonResponseHandler;

class SectionRequestCallback extends JsonResponseHandler {
    final CourseListFragment fragment;

    SectionRequestCallback(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String rawJsonResponse, String message) {
        Logger.error("CourseListFragment", "getSectionRequest->onSuccess->" + rawJsonResponse);

        if (fragment.progressBar.isShown()) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        fragment.swipeRefresh.setRefreshing(false);

        Section entity = fromJson(rawJsonResponse, Section.class);
        List<Section.SectionData> list = entity.getData();
        if (list != null && list.size() != 0) {
            fragment.sections.clear();
            // clear empties the old list object, which the adapter still holds, so setData must
            // follow this swap at once.
            fragment.sections = list;
            fragment.emptyView.setVisibility(View.GONE);
            fragment.adapter.setData(fragment.sections);
            // Example: if no accessible section has last 1, the first bought or price-type-3
            // section is chosen. With -1, nothing is selected.
            if (fragment.listener != null) {
                int found = fragment.findResumeIndex();
                if (-1 != found) {
                    Section.SectionData section = fragment.sections.get(found);
                    if (section != null) {
                        fragment.adapter.setSelectedPosition(found);
                        fragment.listener.onSectionSelected(section);
                    }
                }
            }
        } else if (fragment.sections == null || fragment.sections.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String message) {
        Logger.error("CourseListFragment", "getSectionRequest->onError->" + message);
        fragment.swipeRefresh.setRefreshing(false);
        fragment.emptyView.setVisibility(View.VISIBLE);
        if (fragment.progressBar.isShown()) {
            fragment.progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
        Logger.error("CourseListFragment", "getSectionRequest->onFailure->" + errorResponse);
        fragment.swipeRefresh.setRefreshing(false);
        fragment.emptyView.setVisibility(View.VISIBLE);
        if (fragment.progressBar.isShown()) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
