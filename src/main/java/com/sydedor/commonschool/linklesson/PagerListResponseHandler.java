/*
 * Applies a paper/list response to PracticePagerFragment, keeping the paper id the request was
 * made with. For "0" it stops the refresh spinner and swaps in the new data. For any other id it
 * appends the page, turns off load-more and clears the fragment's loading flag. Either way it then
 * shows the list or the empty view.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

import com.google.gson.Gson;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.PagerList;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class PagerListResponseHandler extends JsonResponseHandler {
    final PracticePagerFragment fragment;
    final String paperId;

    PagerListResponseHandler(PracticePagerFragment fragment, String paperId) {
        this.fragment = fragment;
        this.paperId = paperId;
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(PracticePagerFragment.TAG2, "getPagerRequest->onError->" + responseString);
        // Stops the spinner so a pull-to-refresh does not keep spinning when this callback fires;
        // the failure callback below only logs.
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onBusinessFailure(int errorCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(PracticePagerFragment.TAG2, "getPagerRequest->onFailure->" + responseString);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String originalResponseString) {
        Logger.error(PracticePagerFragment.TAG2, "getPagerRequest->onSuccess->" + responseString);
        PagerList pagerList = null;
        Gson gson = new Gson();
        pagerList = gson.fromJson(responseString, PagerList.class);

        // paper id "0" replaces the list, any other id appends to it
        if (paperId.equals("0")) {
            fragment.refreshLayout.setRefreshing(false);
            // The swap happens only if the fragment already has a list, and onCreateView creates
            // one before the first request.
            if (fragment.pagerDataList != null) {
                fragment.pagerDataList.clear();
                fragment.pagerDataList = pagerList.getData();
            }
        } else {
            fragment.pagerDataList.addAll(pagerList.getData());
            fragment.adapter.setLoadMoreEnabled(false);
            fragment.loading = false;
        }

        // A null or empty list shows the empty view; otherwise the adapter gets the current list
        // and redraws.
        if (fragment.pagerDataList != null && fragment.pagerDataList.size() > 0) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.adapter.setPagerItems(fragment.pagerDataList);
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.emptyView.setText("");
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
