/*
 * Completion handler for the banner-click statistics request sent by
 * DiscoveryFragment.reportBannerClick. Success, failure and message replies are all only written
 * to the log under the tag "DiscoveryFragment" with the prefix "statisticsBannerClick". No view or
 * adapter state depends on whether the report got through.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class BannerStatisticsHandler extends JsonResponseHandler {
    final DiscoveryFragment fragment;

    BannerStatisticsHandler(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorMsg, Throwable throwable) {
        Logger.error("DiscoveryFragment", "statisticsBannerClick" + errorMsg);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String data, String errorMsg) {
        Logger.error("DiscoveryFragment", "statisticsBannerClick" + data);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String data) {
        Logger.error("DiscoveryFragment", "statisticsBannerClick" + data);
    }
}
