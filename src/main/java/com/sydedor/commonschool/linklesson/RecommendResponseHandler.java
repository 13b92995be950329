/*
 * Takes the recommendation list requested by DiscoveryFragment.loadRecommendations, for both
 * actionId "1" and "2". Success parses the body into a RecommendModel, hands its data to the
 * adapter and redraws. Failures and message replies are only logged and leave the adapter
 * untouched.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.RecommendModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class RecommendResponseHandler extends JsonResponseHandler {
    final DiscoveryFragment fragment;

    RecommendResponseHandler(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorMsg, Throwable throwable) {
        Logger.error("DiscoveryFragment", "getRecommendList" + errorMsg);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String data, String errorMsg) {
        Logger.error("DiscoveryFragment", "getRecommendList" + data);
        RecommendModel recommendModel = fromJson(data, RecommendModel.class);
        // The hot slot clicks in DiscoveryFragment read this list at indexes 0, 1 and 2, and
        // selectedIndex refers into it.
        fragment.adapter.setRecommends(recommendModel.getData());
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String data) {
        Logger.error("DiscoveryFragment", "getRecommendList" + data);
    }
}
