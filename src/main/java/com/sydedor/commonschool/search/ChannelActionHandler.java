/*
 * Carries out what a search result row asks for: loading its logo through Picasso, opening a
 * channel, and subscribing to it. SearchActivity creates one and hands it to SearchResultAdapter,
 * whose view holders call it on clicks. Opening a channel first reports the visit through
 * SearchActivity.loadSchoolStatistics. It then either stops at the not-open notice or starts the
 * lesson list with request code 1000. Subscribing posts to /school/subscribe and leaves the button
 * and model updates to SubscribeResponseHandler.
 */
package com.sydedor.commonschool.search;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.b.a.a.z;
import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.SearchResultChannel;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

class ChannelActionHandler implements SearchChannelListener {

  final SearchActivity activity;

  ChannelActionHandler(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void loadLogo(String logo, ImageView imageView) {
    // fit() sizes the image to the ImageView's bounds and centerCrop() fills them; the placeholder
    // shows until the image is loaded.
    Picasso.with(activity).load(logo).fit().centerCrop().placeholder(R.drawable.load_placeholder).into(imageView);
  }

  @Override public void onChannelClick(SearchResultChannel channel) {
    // Sent for every click, authorized or not, before the branch below decides what opens.
    activity.loadSchoolStatistics(String.valueOf(channel.getId()), channel.getIsAuthorized());
    // isAuthorized 0 means no lesson page opens; only the not-open notice text is built.
    if (channel.getIsAuthorized() == 0) {
      new com.afollestad.materialdialogs.l(activity)
          .b(activity.getResources().getColor(R.color.toolbar_backgroud))
          .b("sorry~本频道目前还未向校外学生开放,敬请期待~^_^")
          .d(activity.getResources().getColor(R.color.divier_question))
          .c("确定")
          .f();
    } else {
      // The channel's own API URL is set in ApiConfig and saved under LINK_LESSON_BASEURL_SP, both
      // before the lesson list is started.
      ApiConfig.setLinkLessonBase(channel.getApiUdoUrl());
      PreferenceUtil.saveString(activity, "LINK_LESSON_BASEURL_SP", channel.getApiUdoUrl());
      Intent intent = new Intent();
      intent.setAction("com.sydedor.commonschool.linklesson.LessonListActivity");
      intent.putExtra("PARAM_LESSON_TITLE_MAJOR", channel.getCustomerTitle());
      intent.putExtra("PARAM_LESSON_TITLE_MINOR", channel.getCustomerName());
      intent.putExtra("PARAM_LESSON_ID", channel.getId());
      intent.putExtra("PARAM_LESSON_LOGO", channel.getLogo());
      intent.putExtra("PARAM_LESSON_SUBSCRIPTION", channel.getIsSubscribed());
      // Request code 1000 is the one SearchActivity.onActivityResult checks to rerun the search on
      // return.
      activity.startActivityForResult(intent, 1000);
    }
  }

  @Override public void onSubscribeClick(SearchResultChannel channel, Button button) {

    if (NetworkUtils.isConnected(activity)) {
      Logger.debug("SearchActivity",
          "subscription clicked, subscription = " + channel.getIsSubscribed());
      // An already subscribed channel (1) sends nothing; the view holder has disabled the button
      // before this call.
      if (1 != channel.getIsSubscribed()) {
        z params = new z();
        params.a("schoolId", channel.getId());
        params.a("actionId", 1);
        activity.postRequest(
            activity,
            ApiConfig.universalEntranceUrl,
            "/school/subscribe",
            params,
            new SubscribeResponseHandler(this, button, channel));
      }
    } else {
      Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
    }
  }
}
