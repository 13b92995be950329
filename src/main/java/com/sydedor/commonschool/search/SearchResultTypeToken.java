/*
 * Gson TypeToken subclass that captures ModelGenericList<SearchResultChannel> as a full generic
 * type for parsing search replies; owner only keeps the handler that created it.
 */
package com.sydedor.commonschool.search;

import com.sydedor.commonschool.model.ModelGenericList;
import com.sydedor.commonschool.model.SearchResultChannel;

class SearchResultTypeToken extends
    com.google.gson.reflect.TypeToken<ModelGenericList<SearchResultChannel>> {

  final SearchQueryResponseHandler owner;

  SearchResultTypeToken(SearchQueryResponseHandler owner) {
    this.owner = owner;
  }

}
