/*
 * Handles the channel list response for ChannelActivity. The failure callback and the message
 * callback only log. A business success parses the body into a Channel and refreshes the province
 * list shown by the activity's adapter.
 */
package com.sydedor.commonschool.linklesson;

import com.google.gson.Gson;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.Channel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class ChannelResponseHandler extends JsonResponseHandler {
    final ChannelActivity activity;

    ChannelResponseHandler(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(ChannelActivity.TAG, "ChannelActivity onError" + responseString);
    }

    @Override
    public void onBusinessFailure(int errorCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(ChannelActivity.TAG, "ChannelActivity onFailure" + responseString);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String originalResponseString) {
        Logger.error(ChannelActivity.TAG, "ChannelActivity onSuccess" + responseString);
        Channel channels = new Gson().fromJson(responseString, Channel.class);
        if (channels != null) {
            // Refills the activity's own list in place, so ProvinceClickListener, which indexes
            // activity.provinces by adapter position, sees the same rows the adapter draws.
            activity.provinces.clear();
            activity.provinces.addAll(channels.getData());
            activity.adapter.setProvinces(activity.provinces);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
