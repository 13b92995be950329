/*
 * Handles the reply to a subscribe request for one channel and the status button of its row.
 * Success restyles the button to the subscribed look and marks the channel as subscribed. A
 * business failure or message reply re-enables the button so it can be tapped again.
 */
package com.sydedor.commonschool.search;

import android.graphics.Color;
import android.widget.Button;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.SearchResultChannel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class SubscribeResponseHandler extends JsonResponseHandler {

  final ChannelActionHandler owner;
  final Button button;
  final SearchResultChannel channel;

  SubscribeResponseHandler(ChannelActionHandler owner, Button button,
      SearchResultChannel channel) {
    this.owner = owner;
    this.button = button;
    this.channel = channel;
  }

  @Override public void onBusinessFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
    button.setEnabled(true);
    Logger.error("SearchActivity", "SubscriptionClick = " + response);
  }

  @Override public void onBusinessSuccess(int statusCode, Header[] headers, String response, String arg3) {
    button.setBackgroundColor(0);
    button.setTextSize(12);
    button.setTextColor(Color.BLACK);
    button.setText("已关注");
    button.setEnabled(false);
    // Updating the model keeps the row in the subscribed state when it is rebound, and stops
    // ChannelActionHandler from sending the request again.
    channel.setIsSubscribed(1);
    Logger.error("SearchActivity", "SubscriptionClick" + response);
  }

  @Override public void onSuccessMessage(int statusCode, Header[] headers, String response) {
    button.setEnabled(true);
    Logger.error("SearchActivity", "SubscriptionClick" + response);
  }
}
