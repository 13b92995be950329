/*
 * Completion handler for the "school/enterNews" report sent when a hot-news item is opened.
 * Success, failure and message replies are all only logged under "DiscoveryFragment" with the
 * prefix "statisticsHotNews". The fragment field is kept, but no callback here reads it.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class HotNewsStatisticsHandler extends JsonResponseHandler {
    final DiscoveryFragment fragment;

    HotNewsStatisticsHandler(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorMsg, Throwable throwable) {
        Logger.error("DiscoveryFragment", "statisticsHotNews" + errorMsg);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String data, String errorMsg) {
        Logger.error("DiscoveryFragment", "statisticsHotNews" + data);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String data) {
        Logger.error("DiscoveryFragment", "statisticsHotNews" + data);
    }
}
