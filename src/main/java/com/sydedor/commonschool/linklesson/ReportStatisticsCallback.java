package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

/**
 * Handles the reply to a channel visit count. Every outcome is only logged.
 */
class ReportStatisticsCallback extends JsonResponseHandler {
    final ChannelFragment fragment;

    ReportStatisticsCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorMsg, Throwable throwable) {
        Logger.error("FragmentChannel", "schoolStatistics onFailure" + errorMsg);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String data, String errorMsg) {
        Logger.error("FragmentChannel", "schoolStatistics onSuccess" + data);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String data) {
        Logger.error("FragmentChannel", "schoolStatistics onError" + data);
    }
}
