/*
 * Forwards search states from SearchQueryListener and SearchQueryResponseHandler to
 * SearchActivity's show methods and to its adapter.
 */
package com.sydedor.commonschool.search;

import com.sydedor.commonschool.model.SearchResultChannel;

import java.util.List;

class SearchUiHandler implements SearchUiListener {

  final SearchActivity activity;

  SearchUiHandler(SearchActivity activity) {
    this.activity = activity;
  }

  @Override public void showLoading() {
    activity.showLoading();
  }

  @Override public void showError() {
    activity.showError();
  }

  @Override public void showResults(List<SearchResultChannel> channels) {
    activity.showResults();
    // Because showError follows showResults, a null or empty list ends with the fail text visible;
    // the adapter still receives the list and then counts zero items.
    if (null == channels || channels.size() == 0) {
      showError();
    }
    activity.adapter.setChannels(channels);
  }
}
