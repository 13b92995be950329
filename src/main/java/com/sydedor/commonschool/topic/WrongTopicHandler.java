/*
 * Receives the response to the wrong-subject request and pushes it into the fragment. The JSON is
 * parsed with Gson, the fragment's shared list is refilled, and the adapter, empty view and
 * refresh spinner are updated. Each of the three callbacks ends with the spinner stopped.
 */
package com.sydedor.commonschool.topic;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.SubjectWrong;
import com.sydedor.commonschool.model.SubjectWrongList;
import com.sydedor.commonschool.util.Logger;

import java.util.ArrayList;

import org.apache.http.Header;

final class WrongTopicHandler extends JsonResponseHandler {

    final WrongTopicFragment fragment;
    private View rootView;

    public WrongTopicHandler(WrongTopicFragment fragment, Context context, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onBusinessSuccess(int code, Header[] headers, String responseBody,
                                  String message) {
        Logger.debug("WrongTopicHandle", "onSuccess() = " + responseBody);

        // Gson returns null for a null or empty body, and the checks below handle that case.
        SubjectWrongList wrongSubject = new Gson().fromJson(
                responseBody, SubjectWrongList.class);

        if (wrongSubject == null) {
            fragment.wrongSubjects = new ArrayList<SubjectWrong>();
        }
        // 清除老数据
        fragment.wrongSubjects.clear();
        // 存储新数据
        if (wrongSubject != null) {
            // getData must be non-null, since addAll throws on a null collection.
            fragment.wrongSubjects.addAll(wrongSubject.getData());
        }

        // An empty result shows the empty view, and any subject hides it.
        if (fragment.wrongSubjects.size() != 0) {
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }

        // Re-pointing the adapter covers the case where the list object was replaced above.
        fragment.adapter.setSubjects(fragment.wrongSubjects);
        fragment.adapter.notifyDataSetChanged();

        fragment.swipeRefresh.setRefreshing(false);
    }


    @Override
    public void onBusinessFailure(int code, Header[] headers,
                                  String responseBody, Throwable error) {
        Logger.debug("WrongTopicHandle", "onFailure() = " + responseBody);
        fragment.swipeRefresh.setRefreshing(false);
        // A failure keeps whatever subjects are already shown but still reveals the empty view.
        fragment.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessMessage(int code, Header[] headers, String responseBody) {
        Logger.debug("WrongTopicHandle", "onError() = "
                + responseBody);
        fragment.swipeRefresh.setRefreshing(false);
        // Here the list is emptied, so the grid is cleared as well as the empty view being shown.
        fragment.wrongSubjects.clear();

        fragment.adapter.setSubjects(fragment.wrongSubjects);
        fragment.adapter.notifyDataSetChanged();

        fragment.emptyView.setVisibility(View.VISIBLE);
    }

}
