/*
 * Applies a course-list response to LessonMainFragment. When pageType is 0, the result replaces
 * fragment.courses and stops the refresh spinner. Any other pageType appends the result as a
 * further page, then turns load-more off and clears the fragment's loading flag. Failures and
 * error messages show noDataText and hide the swipe layout.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.CourseList;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class CourseListResponseHandler extends JsonResponseHandler {

    final int pageType;

    final LessonMainFragment fragment;

    CourseListResponseHandler(final LessonMainFragment fragment, final int pageType) {
        this.fragment = fragment;
        this.pageType = pageType;
    }

    @Override
    public void onBusinessFailure(final int statusCode, final Header[] headers,
                                  final String response, final Throwable throwable) {
        Logger.error("LessonMainFragment", "getCourseRequest->onFailure->" + response);
        fragment.noDataText.setVisibility(View.VISIBLE);
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.swipeRefreshLayout.setVisibility(View.GONE);
        // Resetting loading matters because CourseListScrollListener only asks for another page
        // while loading is false. Without this, a failed page would block all further paging.
        if (0 != pageType) {
            fragment.lessonAdapter.setLoadMoreEnabled(false);
            fragment.loading = false;
        }
    }

    @Override
    public void onBusinessSuccess(final int statusCode, final Header[] headers,
                                  final String content, final String contentType) {
        Logger.error("LessonMainFragment", "getCourseRequest->onSuccess->" + content);
        fragment.noDataText.setVisibility(View.GONE);
        fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
        final CourseList response = fromJson(content, CourseList.class);

        if (response.getData() != null) {
            if (0 == pageType) {
                // Clearing before addAll makes a refresh show only the new page: 20 old courses
                // plus 10 new ones leave 10.
                fragment.courses.clear();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.courses.addAll(response.getData());
                fragment.lessonAdapter.setCourses(fragment.courses);
            } else {
                // Appending keeps earlier pages: 20 loaded courses plus a page of 10 give 30, and
                // the last of those supplies the next paging id.
                fragment.courses.addAll(response.getData());
                fragment.lessonAdapter.setCourses(fragment.courses);
                fragment.lessonAdapter.setLoadMoreEnabled(false);
                fragment.loading = false;
            }
        } else {
            fragment.swipeRefreshLayout.setRefreshing(false);
            fragment.noDataText.setVisibility(View.VISIBLE);
            if (0 != pageType) {
                fragment.lessonAdapter.setLoadMoreEnabled(false);
                fragment.loading = false;
            }
        }
    }

    @Override
    public void onSuccessMessage(final int statusCode, final Header[] headers,
                                 final String response) {
        Logger.error("LessonMainFragment", "getCourseRequest->onError->" + response);
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.noDataText.setVisibility(View.VISIBLE);
        fragment.swipeRefreshLayout.setVisibility(View.GONE);
        if (0 != pageType) {
            fragment.lessonAdapter.setLoadMoreEnabled(false);
            fragment.loading = false;
        }
    }
}
