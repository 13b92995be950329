package com.sydedor.commonschool.search;

import android.graphics.Color;
import android.widget.Button;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.SearchResultChannel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

/**
 * Updates the tapped button and the channel model after a subscribe request. The button was
 * disabled before the request, and failure paths enable it again for another try.
 */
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

  @Override public void onBusinessFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
    button.setEnabled(true);
    Logger.error("SearchActivity", "SubscriptionClick = " + arg2);
  }

  @Override public void onBusinessSuccess(int arg0, Header[] arg1, String arg2, String arg3) {
    // Matches the subscribed style in SearchResultAdapter, where color 0 is fully transparent.
    // Setting isSubscribed to 1 keeps rebinding consistent with this button.
    button.setBackgroundColor(0);
    button.setTextSize(12);
    button.setTextColor(Color.BLACK);
    button.setText("已关注");
    button.setEnabled(false);
    channel.setIsSubscribed(1);
    Logger.error("SearchActivity", "SubscriptionClick" + arg2);
  }

  /**
   * Handled like a failure, so the button is enabled again.
   */
  @Override public void onSuccessMessage(int arg0, Header[] arg1, String arg2) {
    button.setEnabled(true);
    Logger.error("SearchActivity", "SubscriptionClick" + arg2);
  }
}
