/*
 * Callbacks a search result row needs from outside: logo loading and the two kinds of click.
 * ChannelActionHandler is the implementation SearchActivity uses.
 */
package com.sydedor.commonschool.search;

import android.widget.Button;
import android.widget.ImageView;

import com.sydedor.commonschool.model.SearchResultChannel;

public interface SearchChannelListener {

  void loadLogo(String logo, ImageView imageView);

  void onChannelClick(SearchResultChannel channel);

  void onSubscribeClick(SearchResultChannel channel, Button button);
}
