/*
 * RecyclerView adapter for the search results, holding the channel list and the
 * SearchChannelListener its view holders use. onBindViewHolder calls bind first, then fills the
 * name, description, logo and status button from the channel's isAuthorized and isSubscribed
 * flags. setChannels replaces the list and redraws every row.
 */
package com.sydedor.commonschool.search;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.model.SearchResultChannel;
import com.sydedor.ilg.R;

import java.util.List;

class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  List<SearchResultChannel> channels;
  SearchChannelListener listener;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with a null parent, so the row layout's root layout parameters are not applied
    // against the RecyclerView.
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_channel, null);
    return new SearchChannelViewHolder(this, v);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Any exception while binding, such as a position past the list, is printed and the rest of
    // the row is left unfilled.
    try {
      SearchResultChannel channel = channels.get(position);
      if (null != channel) {
        SearchChannelViewHolder h = (SearchChannelViewHolder) holder;
        h.bind(position);
        h.name.setText(channel.getCustomerTitle());
        h.description.setText(channel.getCustomerName());
        // An empty logo shows the placeholder directly, without going through the listener.
        if (TextUtils.isEmpty(channel.getLogo())) {
          h.icon.setImageResource(R.drawable.load_placeholder);
        } else if (null != listener) {
          listener.loadLogo(channel.getLogo(), h.icon);
        }
        // There are three states. Unauthorized gets only the protect background. Authorized and
        // unsubscribed gets the enabled green "+ 关注" (follow) button. Subscribed gets the disabled
        // "已关注" (followed) text on a transparent background, matching SubscribeResponseHandler's
        // success styling.
        if (channel.getIsAuthorized() == 0) {
          h.statusButton.setBackgroundResource(R.drawable.banner_protect_status_icon);
        } else {
          if (channel.getIsSubscribed() == 0) {
            h.statusButton.setBackgroundResource(R.drawable.btn_green_corner);
            h.statusButton.setTextSize(12);
            h.statusButton.setTextColor(Color.WHITE);
            h.statusButton.setText("  + 关注  ");
            h.statusButton.setEnabled(true);
          } else {
            h.statusButton.setBackgroundColor(0);
            h.statusButton.setTextSize(12);
            h.statusButton.setTextColor(Color.BLACK);
            h.statusButton.setText("已关注");
            h.statusButton.setEnabled(false);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public int getItemCount() {
    // A null list and an empty list both count as zero items.
    return (null == channels || channels.size() <= 0) ? 0 : channels.size();
  }

  public void setChannels(List<SearchResultChannel> newChannels) {
    channels = newChannels;
    notifyDataSetChanged();
  }

  public void setListener(SearchChannelListener listener) {
    this.listener = listener;
  }
}
