/*
 * Takes the banner-list response for DiscoveryFragment. On success it parses the body into a
 * BannerModel, hands its data to the fragment's adapter and redraws the list. Failures and
 * message-only replies are just logged, so the adapter is left untouched.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.BannerModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class BannerResponseHandler extends JsonResponseHandler {
    final DiscoveryFragment fragment;

    BannerResponseHandler(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorMsg, Throwable throwable) {
        Logger.error("DiscoveryFragment", "getBannerList" + errorMsg);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String data, String errorMsg) {
        Logger.error("DiscoveryFragment", "getBannerList" + data);
        // These are the banners that DiscoveryFragment.onBannerClick later reads by position from
        // the same adapter.
        BannerModel bannerModel = fromJson(data, BannerModel.class);
        fragment.adapter.setBanners(bannerModel.getData());
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String data) {
        Logger.error("DiscoveryFragment", "getBannerList" + data);
    }
}
