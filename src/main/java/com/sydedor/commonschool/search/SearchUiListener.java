/*
 * The screen states a search passes through: loading, a result list, or an error.
 */
package com.sydedor.commonschool.search;

import com.sydedor.commonschool.model.SearchResultChannel;

import java.util.List;

interface SearchUiListener {

  void showLoading();

  void showResults(List<SearchResultChannel> channels);

  void showError();
}
