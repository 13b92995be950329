/*
 * Handles the reply to a search request and reports it through the owning SearchQueryListener's
 * resultListener. Failures and message replies show the error view, and a success is parsed into
 * channels and shown.
 */
package com.sydedor.commonschool.search;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.ModelGenericList;
import com.sydedor.commonschool.model.SearchResultChannel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class SearchQueryResponseHandler extends JsonResponseHandler {

  final SearchQueryListener owner;

  SearchQueryResponseHandler(SearchQueryListener owner) {
    this.owner = owner;
  }

  @Override public void onBusinessFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
    Logger.debug("OnQueryListener", "onFailure = " + response);
    if (null != owner.resultListener) {
      owner.resultListener.showError();
    }
  }

  @Override
  public void onBusinessSuccess(int statusCode, Header[] headers, String response, String message) {
    Logger.debug("OnQueryListener", "onSuccess = " + response);
    // SearchResultTypeToken supplies the full generic type, so the JSON is parsed as a
    // ModelGenericList of SearchResultChannel.
    ModelGenericList<SearchResultChannel> list =
        fromJson(response, new SearchResultTypeToken(this).getType());
    if (null == list || !list.hasValidData()) {
      if (null != owner.resultListener) {
        owner.resultListener.showError();
      }
    }
    // This runs for any non-null list, even after showError above, so the view left showing is the
    // one showResults decides on.
    if (null != owner.resultListener && null != list) {
      owner.resultListener.showResults(list.getData());
    }
  }

  @Override public void onSuccessMessage(int statusCode, Header[] headers, String response) {
    Logger.debug("OnQueryListener", "onError = " + response);
    if (null != owner.resultListener) {
      owner.resultListener.showError();
    }
  }
}
